/*
 * Adapts a MeasurementManager from the Android ad-services measurement API to suspending methods;
 * the manager is supplied at construction and kept in a final field. Every public method forwards
 * to a static helper that takes the wrapper as its first argument. The status, source and trigger
 * helpers derive a continuation from the caller's, give the platform call a receiver that wraps
 * it, and return either the suspension marker or the finished result.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MeasurementApiWrapper extends UriInputSource {
    public final MeasurementManager measurementManager;

    public MeasurementApiWrapper(MeasurementManager measurementManager) {
        // Dereferencing the argument throws NullPointerException at construction on null, instead
        // of at the first platform call.
        measurementManager.getClass();
        this.measurementManager = measurementManager;
    }

    public static Object deleteRegistrationsImpl(MeasurementApiWrapper wrapper, nd3 request, Continuation3<? super Unit> continuation) {
        new Continuation2(1, CoroutineLauncher2.b(continuation)).t();
        MeasurementManager measurementManager = wrapper.measurementManager;
        throw null;
    }

    public static Object fetchAllImpl(MeasurementApiWrapper wrapper, Continuation3<? super Integer> continuation) {
        // The platform call reports back to rj2, which wraps this continuation; t() is called on
        // it before the call is issued.
        Continuation2 cancellable = new Continuation2(1, CoroutineLauncher2.b(continuation));
        cancellable.t();
        // getMeasurementApiStatus delivers an integer status asynchronously, and
        // SuccessListenerFactory(2) fills its executor argument.
        wrapper.measurementManager.getMeasurementApiStatus(new SuccessListenerFactory(2), new rj2(cancellable));
        // s() yields either the suspension marker or a ready value, and either one is returned
        // unchanged, so the caller either suspends or receives the status.
        Object r = cancellable.s();
        do2 suspended = do2.COROUTINE_SUSPENDED;
        return r;
    }

    public static Object handleRequestImpl(MeasurementApiWrapper wrapper, jcb request, Continuation3<? super Unit> continuation) {
        // The work runs as a CoroutineTask holding this wrapper, through CoroutineScopeFactory.e;
        // a suspension marker is passed back and any other outcome completes with Unit.
        Object e = CoroutineScopeFactory.e(new CoroutineTask(wrapper, null, 13), continuation);
        if (e == do2.COROUTINE_SUSPENDED) {
            return e;
        }
        return Unit.INSTANCE;
    }

    public static Object handleEventImpl(MeasurementApiWrapper wrapper, Uri uri, InputEvent inputEvent, Continuation3<? super Unit> continuation) {
        Continuation2 cancellable = new Continuation2(1, CoroutineLauncher2.b(continuation));
        cancellable.t();
        // registerSource registers the URI as an attribution source; inputEvent may be null, as
        // the annotation on handleEvent allows.
        wrapper.measurementManager.registerSource(uri, inputEvent, new SuccessListenerFactory(2), new rj2(cancellable));
        Object r = cancellable.s();
        // Only the suspension marker is passed through; any other result becomes Unit, because the
        // caller expects no value.
        if (r == do2.COROUTINE_SUSPENDED) {
            return r;
        }
        return Unit.INSTANCE;
    }

    public static Object fetchUriImpl(MeasurementApiWrapper wrapper, Uri uri, Continuation3<? super Unit> continuation) {
        Continuation2 cancellable = new Continuation2(1, CoroutineLauncher2.b(continuation));
        cancellable.t();
        // This follows the same pattern as handleEventImpl, but registerTrigger takes no input
        // event.
        wrapper.measurementManager.registerTrigger(uri, new SuccessListenerFactory(2), new rj2(cancellable));
        Object r = cancellable.s();
        if (r == do2.COROUTINE_SUSPENDED) {
            return r;
        }
        return Unit.INSTANCE;
    }

    public static Object registerWebSourceImpl(MeasurementApiWrapper wrapper, odd request, Continuation3<? super Unit> continuation) {
        new Continuation2(1, CoroutineLauncher2.b(continuation)).t();
        MeasurementManager measurementManager = wrapper.measurementManager;
        throw null;
    }

    public static Object registerWebTriggerImpl(MeasurementApiWrapper wrapper, pdd request, Continuation3<? super Unit> continuation) {
        new Continuation2(1, CoroutineLauncher2.b(continuation)).t();
        MeasurementManager measurementManager = wrapper.measurementManager;
        throw null;
    }

    /**
     * Each method below forwards to its matching static helper and passes this as the wrapper.
     */
    @Override
    @Nullable
    public Object fetchAll(@NotNull Continuation3<? super Integer> continuation) {
        return fetchAllImpl(this, continuation);
    }

    @Override
    @Nullable
    public Object handleEvent(@NotNull Uri uri, @Nullable InputEvent inputEvent, @NotNull Continuation3<? super Unit> continuation) {
        return handleEventImpl(this, uri, inputEvent, continuation);
    }

    @Override
    @Nullable
    public Object fetchUri(@NotNull Uri uri, @NotNull Continuation3<? super Unit> continuation) {
        return fetchUriImpl(this, uri, continuation);
    }

    @Nullable
    public Object deleteRegistrations(@NotNull nd3 request, @NotNull Continuation3<? super Unit> continuation) {
        return deleteRegistrationsImpl(this, request, continuation);
    }

    @Nullable
    public Object handleRequest(@NotNull jcb request, @NotNull Continuation3<? super Unit> continuation) {
        return handleRequestImpl(this, request, continuation);
    }

    @Nullable
    public Object registerWebSource(@NotNull odd request, @NotNull Continuation3<? super Unit> continuation) {
        return registerWebSourceImpl(this, request, continuation);
    }

    @Nullable
    public Object registerWebTrigger(@NotNull pdd request, @NotNull Continuation3<? super Unit> continuation) {
        return registerWebTriggerImpl(this, request, continuation);
    }
}
