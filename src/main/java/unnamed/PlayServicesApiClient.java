/*
 * Abstract API client. Subclasses supply request queuing, connect and disconnect, blocking
 * connect, connection state and the Looper. Three optional operations throw
 * UnsupportedOperationException unless overridden.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class PlayServicesApiClient {


    /**
     * Backed by a WeakHashMap, so an instance drops out once nothing else references it. The set
     * itself is not synchronized.
     */
    public static final Set instances = Collections.newSetFromMap(new WeakHashMap<>());

    public static Set getInstances() {
        Set instances = PlayServicesApiClient.instances;
        // The lock is held only while the reference is returned. Callers get the live set, not a
        // copy, and iterate it without that lock.
        synchronized (instances) {
            return instances;
        }
    }

    public abstract BaseRequest1 enqueue(BaseRequest1 baseRequest1);
    public abstract void connect();
    public abstract void disconnect();

    public abstract Looper getLooper();

    @NonNull
    public abstract ConnectionOutcome blockingConnect();
    public abstract boolean isConnected();

    public ClientConfiguration getClientSettings() {
        throw new UnsupportedOperationException();
    }



    public void stopAutoManage() {
        throw new UnsupportedOperationException();
    }

    public boolean registerListener(ListenerRegistration listenerRegistration) {
        throw new UnsupportedOperationException();
    }
}
