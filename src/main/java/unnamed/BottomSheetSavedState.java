/*
 * Holds five bottom-sheet settings as saved view state and carries them through a Parcel after the
 * base class's own data. One constructor copies the settings from a BottomSheetBehavior, and the
 * other rebuilds them from a Parcel. writeToParcel must write the fields in the same order that
 * the Parcel constructor reads them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends SavedStateBase {
    public final int peekHeight;
    public final int expandedOffset;
    public final boolean hideable;
    public final boolean skipCollapsed;
    public final boolean fitToContents;

    public BottomSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.peekHeight = source.readInt();
        this.expandedOffset = source.readInt();
        // Booleans travel as ints, and only an exact 1 reads back as true, so this check must stay
        // paired with the 1/0 writes in writeToParcel.
        this.hideable = source.readInt() == 1;
        this.skipCollapsed = source.readInt() == 1;
        this.fitToContents = source.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Base state goes first because the Parcel constructor calls super before it reads the
        // five ints; changing either order misaligns every field.
        super.writeToParcel(out, flags);
        out.writeInt(this.peekHeight);
        out.writeInt(this.expandedOffset);
        out.writeInt(hideable ? 1 : 0);
        out.writeInt(skipCollapsed ? 1 : 0);
        out.writeInt(fitToContents ? 1 : 0);
    }

    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new SavedStateCreator(1);

    public BottomSheetSavedState(BottomSheetBehavior behavior) {
        // Starts from AbsSavedState.EMPTY_STATE, so no parent view state is carried along.
        super(AbsSavedState.EMPTY_STATE);
        // Values are copied once here, so later changes to the behavior do not show up in this
        // object.
        this.peekHeight = behavior.P;
        this.expandedOffset = behavior.f;
        this.hideable = behavior.b;
        this.skipCollapsed = behavior.J;
        this.fitToContents = behavior.K;
    }
}
