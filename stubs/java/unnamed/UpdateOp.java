// Stand-in for androidx.recyclerview.widget.AdapterHelper.UpdateOp: command a (1 add, 2 remove, 4 update, 8 move)
// from position b over c items (for a move, to position c).
package unnamed;

public final class UpdateOp {
    public final byte a;
    public final int b;
    public final int c;

    public UpdateOp(byte a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
