/*
 * Watches the status of one camera id inside its own coroutine scope, which runs on the compute
 * dispatcher. It holds the camera's status as a state flow that starts at a default value, plus a
 * shared flow of events. Both are exposed read-only through reader wrappers. The constructor
 * launches a monitoring coroutine as its last step. close() cancels that job and then the whole
 * scope, guarded by the closed flag, which starts as false.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public final class CameraStatusMonitor implements AutoCloseable {
    public final DispatcherProvider context;
    public final CoroutineScope2 scope;
    public final String cameraId;
    public final CameraManager cameraManager;
    public final MutableFlag closed;
    public final mhb status;
    public final StateFlowReader statusReader;
    public final BaseRingBuffer events;
    public final FlowAdapter eventReader;
    public final CallbackFlowCollector lazyValue;
    public final CoroutineHolder monitorJob;

    public CameraStatusMonitor(CameraManagerProvider cameraManagerProvider, DispatcherProvider context, String cameraId, CameraDispatcher cameraQuirks) {
        // These getClass calls act as null checks: a null provider or camera id throws
        // NullPointerException before any field is assigned.
        cameraManagerProvider.getClass();
        cameraId.getClass();
        this.context = context;
        this.cameraId = cameraId;
        this.cameraManager = (CameraManager)cameraManagerProvider.get();

        // The scope context combines the quirks element, the compute dispatcher and a label
        // element, so coroutines launched in this scope inherit all three.
        scope = CoroutineScopeFactory.create(kotlin.coroutines.e.c(
                new DispatcherContextElement(cameraQuirks),
                kotlin.coroutines.e.c(
                    context.computeDispatcher,
                    new CoroutineLabel("CXCP-CameraStatusMonitor")
                )
            )
        );
        closed = Flows.createFlag(false);
        status = StateFlowFactory.create(CameraStatusDefaults.INITIAL);
        statusReader = new StateFlowReader(status);
        events = SharedFlowFactory.create(0, 7, null);
        eventReader = new FlowAdapter(events);

        // Both lambdas receive this, so they are created only after every flow field is assigned;
        // the monitor job is launched last for the same reason.
        lazyValue = CoroutineUtils2.lazyOf(new ProduceLambda(this, null, 10));
        // Kick-off status monitoring
        monitorJob = CoroutineLauncher.launch(scope, null, null, new MonitorLambda(this, null, 2), 3);
    }

    @Override
    public final void close() {
        // Cancellation runs only when trySet on the closed flag returns true; the monitor job is
        // cancelled before the scope that owns it.
        if (closed.trySet()) {
            monitorJob.cancel(null);
            CoroutineScopeFactory.cancel(scope, null);
        }
    }
}
