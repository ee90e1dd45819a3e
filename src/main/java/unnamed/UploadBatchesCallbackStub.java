/*
 * Binder stub for an upload-batches callback. Transaction code 2 runs the stored completion task,
 * and every other code is reported as unhandled by returning false. The AnalyticsActionTask
 * constructor argument is not stored.
 */
package unnamed;

import android.os.Parcel;

public final class UploadBatchesCallbackStub extends BinderStubBase implements UploadBatchesCallback {
    public final UploadBatchesTask completionRunnable;

    public UploadBatchesCallbackStub(AnalyticsActionTask analyticsActionTask, UploadBatchesTask task) {
        super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
        this.completionRunnable = task;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel reply) {
        if (i == 2) {
            onBatchesUploaded();
            return true;
        }
        return false;
    }

    @Override
    public final void onBatchesUploaded() {
        this.completionRunnable.run();
    }
}
