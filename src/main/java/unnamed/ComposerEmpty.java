package unnamed;

public final class ComposerEmpty {
    /**
     * A single HttpsFetcher built with mode 12 and shared through this static field.
     */
    public static final HttpsFetcher instance = new HttpsFetcher((byte) 12);
    /** The same object as instance (Compose's "Empty" sentinel), under the name some callers use. */
    public static final HttpsFetcher empty = instance;
}
