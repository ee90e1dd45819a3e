/*
 * Snapshots an Activity as a parcelable value: its hash code stored as taskId, its canonical class
 * name and its launch Intent. equals compares all three fields, while hashCode uses only taskId;
 * this stays consistent because equal objects always share taskId. writeToParcel writes the fields
 * as numbered entries inside one object header.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ActivityState extends ParcelableBase {
    public static final Parcelable.Creator<ActivityState> CREATOR = new ParcelableCreator(23);
    public final int taskId;
    public final String className;
    public final Intent intent;

    public ActivityState(int i, String str, Intent intent) {
        super(0);
        this.taskId = i;
        this.className = str;
        this.intent = intent;
    }

    /**
     * taskId receives activity.hashCode(). getCanonicalName returns null for anonymous or local
     * classes, and equals copes with that through Objects.equals.
     */
    public static ActivityState fromActivity(Activity activity) {
        return new ActivityState(activity.hashCode(), activity.getClass().getCanonicalName(), activity.getIntent());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityState)) {
            return false;
        }
        ActivityState activityState = (ActivityState) obj;
        return this.taskId == activityState.taskId && Objects.equals(this.className, activityState.className) && Objects.equals(this.intent, activityState.intent);
    }

    @Override
    public final int hashCode() {
        return this.taskId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginHeader must be passed to endHeader to close the header
        // after the three fields. Field 1 is declared 4 bytes long because exactly one int follows
        // it.
        int iBeginObjectHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.taskId);
        ParcelWriter.writeString(parcel, 2, this.className);
        ParcelWriter.writeParcelable(parcel, 3, this.intent, i);
        ParcelWriter.endHeader(parcel, iBeginObjectHeader);
    }
}
