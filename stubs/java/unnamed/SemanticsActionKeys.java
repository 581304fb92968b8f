// Stand-in for Compose's SemanticsActions (the scroll action the scroll capture reads).
package unnamed;

public final class SemanticsActionKeys {
    public static final SemanticsKey SCROLL_BY_OFFSET = new SemanticsKey("ScrollByOffset");
}
