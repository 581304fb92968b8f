/*
 * Flattens a committed back-stack record into parallel arrays and plain values so it can be
 * written to a Parcel and rebuilt from one. The record constructor packs each op into five ints of
 * opData, with the op's fragment who-string and state ordinals kept at the same index in
 * fragmentWhos, oldStates and newStates. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and CREATOR hands construction to IndexedCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {

  public final int[] opData;
  public final ArrayList fragmentWhos;
  public final int[] oldStates;
  public final int[] newStates;
  public final int transition;
  public final String name;
  public final int titleResId;
  public final int breadCrumbIndex;
  public final CharSequence titleText;
  public final int shortTitleResId;
  public final CharSequence shortTitleText;
  public final ArrayList sharedElementSourceNames;
  public final ArrayList sharedElementTargetNames;
  public final boolean addToBackStack;

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The write order here must match the read order in the Parcel constructor field for field;
    // moving one side misreads every later value.
    dest.writeIntArray(opData);
    dest.writeStringList(fragmentWhos);
    dest.writeIntArray(oldStates);
    dest.writeIntArray(newStates);
    dest.writeInt(transition);
    dest.writeString(name);
    dest.writeInt(titleResId);
    dest.writeInt(breadCrumbIndex);
    // CharSequences go through TextUtils so the Parcel constructor can read them back with
    // CHAR_SEQUENCE_CREATOR.
    TextUtils.writeToParcel(titleText, dest, 0);
    dest.writeInt(shortTitleResId);
    TextUtils.writeToParcel(shortTitleText, dest, 0);
    dest.writeStringList(sharedElementSourceNames);
    dest.writeStringList(sharedElementTargetNames);
    // The boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
    dest.writeInt(addToBackStack ? 1 : 0);
  }

  public static final Parcelable.Creator<BackStackState> CREATOR = new IndexedCreator((byte) 3);

  public BackStackState(Parcel in) {
    opData = in.createIntArray();
    fragmentWhos = in.createStringArrayList();
    oldStates = in.createIntArray();
    newStates = in.createIntArray();
    transition = in.readInt();
    name = in.readString();
    titleResId = in.readInt();
    breadCrumbIndex = in.readInt();
    titleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    shortTitleResId = in.readInt();
    shortTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    sharedElementSourceNames = in.createStringArrayList();
    sharedElementTargetNames = in.createStringArrayList();
    addToBackStack = in.readInt() != 0;
  }

  public BackStackState(BackStackRecord bse) {
    final int numOps = bse.ops.size();
    // Five ints per op: the command followed by its four animation values.
    opData = new int[numOps * 5];
    // An uncommitted record is rejected before any op is read; the throw stops construction even
    // if fail returns normally.
    if (!bse.committed) {
      Preconditions2.fail("Not on back stack");
      throw null;
    }

    fragmentWhos = new ArrayList(numOps);
    oldStates = new int[numOps];
    newStates = new int[numOps];

    int pos = 0;
    // pos moves five slots per op, so op 1 fills opData[5] to opData[9]: cmd at 5, then enter,
    // exit, popEnter and popExit animations.
    for (int i = 0; i < numOps; i++) {
      FragmentOp op = (FragmentOp) bse.ops.get(i);
      opData[pos++] = op.cmd;
      // A null fragment still adds a null entry, so index i keeps matching across all per-op
      // lists.
      fragmentWhos.add(op.fragment != null ? op.fragment.who : null);
      opData[pos++] = op.enterAnim;
      opData[pos++] = op.exitAnim;
      opData[pos++] = op.popEnterAnim;
      opData[pos++] = op.popExitAnim;
      // States are saved as enum ordinals, so reordering the enum constants changes what saved
      // data means.
      oldStates[i] = op.oldState.ordinal();
      newStates[i] = op.newState.ordinal();
    }
    transition = bse.transition;
    name = bse.name;
    titleResId = bse.titleResId;
    breadCrumbIndex = bse.breadCrumbIndex;
    titleText = bse.titleText;
    shortTitleResId = bse.shortTitleResId;
    shortTitleText = bse.shortTitleText;
    // These lists are assigned by reference, so later changes to the record's lists show here too.
    sharedElementSourceNames = bse.sharedElementSourceNames;
    sharedElementTargetNames = bse.sharedElementTargetNames;
    addToBackStack = bse.addToBackStack;
  }
}
