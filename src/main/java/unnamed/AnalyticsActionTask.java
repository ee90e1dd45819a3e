/*
 * Runs one of five measurement-service calls when the task fires, chosen by an action code fixed
 * at construction. The payload is stored as Object and cast in doWork, so it must match the
 * action. The Bundle constructor always uses action 1, and the Exception constructor always uses
 * action 3 and passes false to the base task. Every branch reads the client's service and checks
 * it for null before calling it. The base task supplies startTimeMillis, which actions 0 and 1
 * pass through.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsActionTask extends TimedTask {
    public final int action;
    public final Object payload;
    public final MeasurementClient client;

    public AnalyticsActionTask(MeasurementClient client, Bundle bundle) {
        super(client, true);
        this.action = 1;
        this.payload = bundle;
        this.client = client;
    }

    public AnalyticsActionTask(MeasurementClient client, Object payload, int action) {
        super(client, true);
        this.action = action;
        this.payload = payload;
        this.client = client;
    }

    @Override
    public final void doWork() {
        // The codes are 0 for a user property, 1 for a conditional property, 2 for a batch upload,
        // and 3 for an error report; any other code falls to the listener registration.
        switch (this.action) {
            case 0: {
                MeasurementService service = this.client.service;
                Checks.checkNotNull(service);
                Object value = this.payload;
                // The payload is wrapped and stored as the "_ln" user property under the "fcm"
                // origin.
                service.setUserProperty("fcm", "_ln", new WrappedObject(value), true, this.startTimeMillis);
                return;
            }
            case 1: {
                MeasurementService service = this.client.service;
                Checks.checkNotNull(service);
                service.setConditionalUserProperty((Bundle) this.payload, this.startTimeMillis);
                return;
            }
            case 2: {
                MeasurementService service = this.client.service;
                Checks.checkNotNull(service);
                UploadCallback callback = (UploadCallback) this.payload;
                // The caller's callback is wrapped in a stub that also keeps this task.
                service.retrieveAndUploadBatches(new UploadBatchesCallbackStub(this, callback));
                return;
            }
            case 3: {
                MeasurementService service = this.client.service;
                Checks.checkNotNull(service);
                Exception error = (Exception) this.payload;
                // The error is reported at level 5, and the two unused argument slots get wrappers
                // around null.
                service.logHealthData(5, "Error with data collection. Data lost.", new WrappedObject(error),
                        new WrappedObject(null), new WrappedObject(null));
                return;
            }
            default: {
                MeasurementService service = this.client.service;
                Checks.checkNotNull(service);
                // The default case is reached by codes 4 and higher and by negative codes, so each
                // of them needs a MeasurementEventListener payload.
                service.registerOnMeasurementEventListener((MeasurementEventListener) this.payload);
                return;
            }
        }
    }

    public AnalyticsActionTask(MeasurementClient client, Exception error) {
        super(client, false);
        this.action = 3;
        this.payload = error;
        this.client = client;
    }
}
