package unnamed;

/** The settings sheet's semantics block: its test tags serve as resource ids (DescriptionSemantics kind 11). */
public final class ScrimHandler extends DescriptionSemantics {
    public ScrimHandler(byte kind) {
        super(null, kind);
    }
}
