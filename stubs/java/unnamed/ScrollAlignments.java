// Stand-in for the clip-to-scroll-bounds modifiers of Modifier.scrollable (vertical and horizontal).
package unnamed;

public final class ScrollAlignments {
    public static final ModifierNode verticalModifier = ModifierNode.with(null, "clipScrollableContainer", "Vertical");
    public static final ModifierNode horizontalModifier = ModifierNode.with(null, "clipScrollableContainer", "Horizontal");
}
