package unnamed;

/**
 * A transform that returns its input directly, without modification.
 */
public final class IdentityConverter extends qr {
    public IdentityConverter(bo source,
                             bo destination,
                             int intent) {
        super(source, destination, intent);
    }


    @Override
    public final long a(long color) {
        return color;
    }

}
