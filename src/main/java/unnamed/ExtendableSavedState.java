/*
 * Parcelable saved state that carries a store of String keys to Bundles alongside its parent
 * state. writeToParcel writes the parent state, the count, the keys and then the Bundles, and the
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends BaseSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ParcelCreator(3);
    public final EntryStore states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count sizes both arrays so they match the lengths writeToParcel stored; key i pairs
        // with Bundle i.
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new EntryStore(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        EntryStore store = this.states;
        int count = store.size;
        parcel.writeInt(count);
        String[] strArr = new String[count];
        Bundle[] bundleArr = new Bundle[count];
        for (int index = 0; index < count; index++) {
            strArr[index] = (String) store.keyAt(index);
            bundleArr[index] = (Bundle) store.valueAt(index);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        // A state built from a parent Parcelable starts with an empty store.
        this.states = new EntryStore(0);
    }
}
