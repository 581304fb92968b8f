// Stand-in for the fragment library's merged Parcelable.Creator: kind 8 makes FilterState (FragmentManagerState).
package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TaggedParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public TaggedParcelCreator(byte kind) {
        this.kind = kind;
    }

    /** Reads the fields in the order FilterState.writeToParcel writes them. */
    @Override
    public Object createFromParcel(Parcel in) {
        FilterState state = new FilterState();
        state.entries = untypedList(in);
        state.names = in.createStringArrayList();
        state.records = in.createTypedArray(BackStackState.CREATOR);
        state.count = in.readInt();
        state.label = in.readString();
        state.tags = in.createStringArrayList();
        state.extras = in.createTypedArrayList(Bundle.CREATOR);
        state.extraRecords = untypedList(in);
        return state;
    }

    @Override
    public Object[] newArray(int size) {
        return new FilterState[size];
    }

    /** A typed list of fragment states or launch records, classes this build lacks: only null or empty reads back. */
    private static ArrayList untypedList(Parcel in) {
        int size = in.readInt();
        if (size > 0) {
            throw new BadParcelableException("list of " + size + " elements of a type this build lacks");
        }
        return size < 0 ? null : new ArrayList();
    }
}
