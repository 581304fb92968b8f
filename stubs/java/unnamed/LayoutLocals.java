// Stand-in for LocalLayoutDirection read under the name LayoutLocals (see UiLocals).
package unnamed;

public final class LayoutLocals {
    public static final StaticLocal localLayoutDirection = UiLocals.LAYOUT_DIRECTION;
}
