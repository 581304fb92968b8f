// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder: the item view a, its adapter position c and
// its state flags.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolder {
    public static final int FLAG_INVALID = 4;
    public static final int FLAG_NOT_RECYCLABLE = 16;
    public static final int FLAG_IGNORE = 128;

    public final View a;
    public int c = -1;
    public int oldPosition = -1;
    public int preLayoutPosition = -1;
    public int flags;

    protected ViewHolder(View itemView) {
        this.a = itemView;
    }

    /** addFlags under its minified name. */
    public void a(int flag) {
        flags |= flag;
    }

    /** isInvalid under its minified name. */
    public boolean h() {
        return (flags & FLAG_INVALID) != 0;
    }

    /** shouldIgnore under its minified name. */
    public boolean o() {
        return (flags & FLAG_IGNORE) != 0;
    }

    /** offsetPosition under its minified name: the first offset remembers where the holder was. */
    public void l(int offset, boolean applyToPreLayout) {
        if (oldPosition == -1) {
            oldPosition = c;
        }
        if (preLayoutPosition == -1) {
            preLayoutPosition = c;
        }
        if (applyToPreLayout) {
            preLayoutPosition += offset;
        }
        c += offset;
        ViewGroup.LayoutParams params = a.getLayoutParams();
        if (params instanceof LayoutParams) {
            ((LayoutParams) params).c = true;
        }
    }

    /** setIsRecyclable under its minified name. */
    public void n(boolean recyclable) {
        if (recyclable) {
            flags &= ~FLAG_NOT_RECYCLABLE;
        } else {
            flags |= FLAG_NOT_RECYCLABLE;
        }
    }
}
