/*
 * Mutable request state: it keeps the application context rather than the one passed in, the
 * callback, a new RateEstimator, a 15-second default timeout and HandlerFactory.INSTANCE as the
 * initial mode.
 */
package unnamed;

import android.content.Context;

public final class NetworkRequestState {

    public final Context appContext;
    public final RequestCallback callback;
    public final RateEstimator stateHolder;
    public VideoGraphFactoryLoader session;
    public boolean enabled;
    public boolean connected;
    public long timeoutMillis;
    public HandlerFactory mode;

    public NetworkRequestState(Context context, RequestCallback callback) {
        this.appContext = context.getApplicationContext();
        this.callback = callback;
        this.timeoutMillis = 15000L;
        this.stateHolder = new RateEstimator();
        mode = HandlerFactory.INSTANCE;
    }
}
