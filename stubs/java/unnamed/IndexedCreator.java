// Stand-in for the fragment library's merged Parcelable.Creator: kind 3 makes BackStackState.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexedCreator implements Parcelable.Creator {
    public final byte kind;

    public IndexedCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return new BackStackState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new BackStackState[size];
    }
}
