/*
 * Saved view state for a side sheet that adds one int, the sheet state, to CompatSavedState. The
 * int is written after the superclass data and read back in the same order. CREATOR is built as
 * SavedStateCreator(5).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends CompatSavedState {
  public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new SavedStateCreator(5);

  public final int sheetState;

  public SideSheetSavedState(Parcel in, ClassLoader loader) {
    super(in, loader);
    sheetState = in.readInt();
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {

    super.writeToParcel(out, flags);
    out.writeInt(sheetState);
  }

  public SideSheetSavedState(SideSheetBehavior<?> behavior) {
    // Starts from EMPTY_STATE, so no superclass view state is carried; sheetState is taken from
    // the behavior's h field.
    super(AbsSavedState.EMPTY_STATE);
    sheetState = behavior.h;
  }
}
