/*
 * Parcelable record of lists, an array, a count and a label that writes its eight fields to a
 * Parcel in a fixed sequence; CREATOR is a TaggedParcelCreator built with tag 8.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FilterState implements Parcelable {

    public static final Parcelable.Creator<FilterState> CREATOR = new TaggedParcelCreator((byte) 8);

    public ArrayList entries;
    public ArrayList names;
    public BackStackState[] records;
    public int count;
    public String label;
    public ArrayList tags;
    public ArrayList extras;
    public ArrayList extraRecords;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format, so whatever reads this Parcel must take the fields
        // back in exactly this order.
        dest.writeTypedList(this.entries);
        dest.writeStringList(this.names);
        dest.writeTypedArray(this.records, flags);
        dest.writeInt(this.count);
        dest.writeString(this.label);
        dest.writeStringList(this.tags);
        dest.writeTypedList(this.extras);
        dest.writeTypedList(this.extraRecords);
    }
}
