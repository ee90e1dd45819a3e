/*
 * Binder stub for the status-callback interface that completes a task once a Status arrives.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallbackStub extends ClearcutStub {
    public final TaskCompletionSource taskSource;
    public final Object result;

    public StatusCallbackStub(Boolean result, TaskCompletionSource taskSource) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);
        this.result = result;
        this.taskSource = taskSource;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Only transaction 1 is handled. The Status is read from the parcel and trailing data is
        // checked, then the task gets result or an ApiException, depending on the status. Any
        // other code returns false.
        if (code == 1) {
            Status status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            StatusTasks.setResultOrApiException(status, this.result, this.taskSource);
            return true;
        } else {
            return false;
        }
    }
}
