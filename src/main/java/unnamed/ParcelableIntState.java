/*
 * Int state value held as a chain of ExpiringLong records managed through wab. Reads go through
 * wab.u or wab.h, while writes obtain a record through wab.p under the wab.c lock and are then
 * reported with wab.o. The b method accepts a merge only when both sides hold the same value.
 * Parcelling writes just the current int, with ParcelCreator(26) as the creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class ParcelableIntState extends yhb implements Parcelable, ReadableState, WritableState {
    @NotNull
    public static final Parcelable.Creator<ParcelableIntState> CREATOR = new ParcelCreator(26);
    public ExpiringLong state;

    public ParcelableIntState(int i) {
        SnapshotBase snapshot = wab.j();
        ExpiringLong record = new ExpiringLong(snapshot.g(), i);
        // For a snapshot that is not an od5, a second record built with 1L and the same value is
        // chained behind the first.
        if (!(snapshot instanceof od5)) {
            record.b = new ExpiringLong(1L, i);
        }
        this.state = record;
    }

    @Override
    public final aib a() {
        return this.state;
    }

    @Override
    public final aib b(aib stateRecord, aib stateRecord2, aib stateRecord3) {
        ExpiringLong current = (ExpiringLong) stateRecord2;
        ExpiringLong applied = (ExpiringLong) stateRecord3;
        // Conflicting writes merge only when they are equal: current 4 and applied 4 keep current,
        // while 4 and 5 return null.
        if (current.value == applied.value) {
            return stateRecord2;
        }
        return null;
    }

    @Override
    public final EquivalenceChecker c() {
        return MoEngageUtils.ofKind7;
    }

    @Override
    public final void d(aib stateRecord) {
        stateRecord.getClass();
        this.state = (ExpiringLong) stateRecord;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final int getIntValue() {
        return ((ExpiringLong) wab.u(this.state, this)).value;
    }

    @Override // unnamed.ReadableState
    public final Object getValue() {
        return Integer.valueOf(getIntValue());
    }

    public final void setIntValue(int i) {
        ExpiringLong current = (ExpiringLong) wab.h(this.state);
        // Writing the value already held returns early, so no record is created and wab.o is not
        // called.
        if (current.value == i) {
            return;
        }
        ExpiringLong state = this.state;
        SnapshotBase snapshot;
        synchronized (wab.c) {
            snapshot = wab.j();
            ExpiringLong record = (ExpiringLong) wab.p(state, this, snapshot, current);
            record.value = i;
        }
        // wab.o runs only after the wab.c lock has been released.
        wab.o(snapshot, this);
    }

    @Override // unnamed.WritableState
    public final void setValue(Object obj) {
        // A non-Number argument throws ClassCastException and null throws NullPointerException.
        setIntValue(((Number) obj).intValue());
    }

    @Override
    @NotNull
    public final String toString() {
        return "MutableIntState(value=" + ((ExpiringLong) wab.h(this.state)).value + ")@" + hashCode();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NotNull Parcel parcel, int i) {
        parcel.writeInt(getIntValue());
    }
}
