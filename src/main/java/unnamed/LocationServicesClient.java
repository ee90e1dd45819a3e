/*
 * A client for the location services API that wraps a last-location query and a location-updates
 * registration as tasks passed to the base client's execute and submit. A static API descriptor,
 * built once from a name, a ClientFactory and CLIENT_KEY, identifies the service.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;

public final class LocationServicesClient extends BaseClient implements LocationServiceContract {

    public static final cx CLIENT_KEY;

    public static final ScreenItem API;

    static {
        cx clientKey = new cx();
        CLIENT_KEY = clientKey;
        ClientFactory lambda = new ClientFactory(8);
        ScreenItem api = new ScreenItem("LocationServices.API", lambda, clientKey);
        API = api;
    }

    public LocationServicesClient(Context context, Activity activity, ScreenItem api, ClientConfig2 clientSettings, MainThreadScheduler scheduler) {
        super(context, activity, api, clientSettings, scheduler);
    }

    /**
     * Describes the call by a feature constant and a method id, then runs it through execute with
     * a first argument of 0; the returned Task comes from the base client.
     */
    public final Task getLastLocation() {
        FutureEntry builder = FutureEntry.builder();
        builder.feature = BackgroundStyler.TWENTY_EIGHT;
        builder.methodId = 2414;
        return execute(0, builder.build());
    }

    public final Task requestLocationUpdates(LocationRequest locationRequest, LocationCallbackBase locationCallback,
                                             Looper looper) {
        // With no looper given, the calling thread's looper is used, and a thread that has none is
        // rejected by checkNotNull with "invalid null looper".
        Looper os = looper;
        if (looper == null) {
            os = Looper.myLooper();
            Checks.checkNotNull(os, "invalid null looper");
        }
        // Wraps the callback in a listener holder bound to the chosen looper and tagged with the
        // simple name of LocationCallbackBase.
        l67 holder = TaggedDelegate.createListenerHolder(os, locationCallback, LocationCallbackBase.class.getSimpleName());
        QrInput registrationTask = new QrInput(this, holder);
        // The same registrationTask is also set as builder.listener below, so one object is both
        // wrapped by the dispatcher and registered as the listener.
        TaskDispatcher2 registerListener = new TaskDispatcher2(8, registrationTask, locationRequest);
        RegistrationBuilder builder = new RegistrationBuilder();
        builder.supportsRequest = true;
        builder.dispatcher = registerListener;
        builder.listener = registrationTask;
        builder.holder = holder;
        builder.requestCode = 2436;
        return submit(builder.build());
    }
}
