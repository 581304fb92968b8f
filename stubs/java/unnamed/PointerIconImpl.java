// Stand-in for AndroidPointerIconType: an Android pointer icon type (PointerIcon.TYPE_HAND for links).
package unnamed;

public final class PointerIconImpl implements CursorIcon {
    public final int type;

    public PointerIconImpl(int type) {
        this.type = type;
    }
}
