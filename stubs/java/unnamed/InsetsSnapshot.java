// Stand-in for AndroidX WindowInsetsCompat, as the padding listener reads it.
package unnamed;

public final class InsetsSnapshot {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsSnapshot(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int leftInset() {
        return left;
    }

    public int rightInset() {
        return right;
    }

    public int bottomInset() {
        return bottom;
    }
}
