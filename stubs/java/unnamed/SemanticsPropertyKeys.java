// Stand-in for Compose's SemanticsProperties (the keys the scroll capture reads).
package unnamed;

public final class SemanticsPropertyKeys {
    public static final SemanticsKey DISABLED = new SemanticsKey("Disabled");
    public static final SemanticsKey VERTICAL_SCROLL_RANGE = new SemanticsKey("VerticalScrollAxisRange");
}
