/*
 * Entry point for event transport in the process: initialize builds a component once from a
 * Context, and getInstance asks that component's runtime provider for the runtime. The constructor
 * keeps two clocks, the scheduler and the uploader, and submits one startup task to the work
 * initializer's executor. createEvent pairs the destination's encodings with a transport context
 * named cct whose extras carry the endpoint and API key.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportRuntime {
    /**
     * volatile so the double-checked locking in initialize publishes a fully built component to
     * other threads.
     */
    public static volatile TransportRuntimeComponent component;
    public final ViewBinder uploader;
    public final Scheduler scheduler;
    public final Clock uptimeClock;
    public final Clock wallClock;

    public TransportRuntime(Clock wallClock, Clock uptimeClock, Scheduler scheduler, ViewBinder uploader, EvaluationContext workInitializer) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        ((Executor) workInitializer.executor).execute(new TaskRunnable9(workInitializer, 12));
    }

    public static TransportRuntime getInstance() {
        // Read once into a local so the null check and the get use the same value.
        TransportRuntimeComponent runtimeComponent = component;
        if (runtimeComponent != null) {
            return (TransportRuntime) ((CameraManagerProvider) runtimeComponent.runtimeProvider).get();
        }
        // Before initialize has run, this reports through FailureThrower.error and returns null.
        FailureThrower.error("Not initialized!");
        return null;
    }

    public static void initialize(Context context) {
        // The unlocked test skips the lock once setup is done, and the locked test stops two
        // racing callers from both building a component; later calls with another context change
        // nothing.
        if (component == null) {
            synchronized (TransportRuntime.class) {
                if (component == null) {
                    Multipurpose builder = new Multipurpose(14);
                    context.getClass();
                    builder.payload = context;
                    component = builder.buildComponent();
                }
            }
        }
    }

    public final EncoderFactory createEvent(BackendDestination destination) {
        Set<Encoding> priorities;
        // A null destination fails this test, takes the proto branch and then throws at the
        // getClass check below.
        if (destination instanceof BackendDestination) {
            priorities = Collections.unmodifiableSet(BackendDestination.SUPPORTED_ENCODINGS);
        } else {
            priorities = Collections.singleton(new Encoding("proto"));
        }
        EventContextBuilder builder = TransportContext.builder();

        destination.getClass();
        builder.backendName = "cct";
        String endPoint = destination.endPoint;
        String apiKey = destination.apiKey;
        // Extras are null only when both endpoint and key are null; otherwise the parts are joined
        // by LayoutInflaterHelper.concat, with a null key taken as empty, and encoded as UTF-8.
        byte[] extras = ((apiKey != null || endPoint != null) ? LayoutInflaterHelper.concat("1$", endPoint, "\\", apiKey != null ? apiKey : "").getBytes(Charset.forName("UTF-8")) : null);
        builder.extras = extras;

        TransportContext transportContext = builder.build();

        return new EncoderFactory(priorities, transportContext, this);
    }
}
