/*
 * Runnable that performs one of three socket-client actions, chosen by kind. Kind 0 drops the
 * current connection and connects again, kind 1 gathers every subscription from the client's map,
 * and any other kind marks the client disconnected and shuts down its executors. The Exception
 * constructor ignores the error and always selects kind 1.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.internal.ws.RealWebSocket;

public final class WebSocketCleanupTask implements Runnable {

    public final int kind;
    public final SocketClient client;

    public WebSocketCleanupTask(SocketClient client, Exception error) {
        kind = 1;
        this.client = client;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SocketClient client = this.client;
        switch (kind) {
            case 0:
                {
                    // Drop the current connection, then connect again
                    SocketConnection connection = client.connection;
                    if (connection != null) {
                        RealWebSocket webSocket = connection.webSocket;
                        if (webSocket != null) {
                            webSocket.h();
                        }
                        connection.webSocket = null;
                        connection.listener = null;
                    }
                    client.connect();
                    return;
                }
            case 1:
                {
                    // Merging every set into one HashSet drops a subscription that appears in more
                    // than one set.
                    HashSet set = new HashSet<>();
                    for (Set subscriptionSet : (Collection<Set>) client.subscriptions.values()) {
                        set.addAll((Collection) subscriptionSet);
                    }
                    for (Subscription subscription : (HashSet<Subscription>) set) {
                        subscription.getClass();
                    }
                    return;
                }
            default:
                {
                    client.setState(ConnectionState.DISCONNECTED);
                    ExecutorHolder executors = client.executors;
                    // Each executor is shut down and set to null under the holder's lock, so each
                    // one is shut down once and code that synchronizes on the holder cannot pick
                    // up a shut-down executor.
                    synchronized (executors) {
                        ExecutorService executor = (ExecutorService) executors.executor;
                        if (executor != null) {
                            executor.shutdown();
                            executors.executor = null;
                        }
                        ExecutorService scheduler = (ScheduledExecutorService) executors.scheduler;
                        if (scheduler != null) {
                            scheduler.shutdown();
                            executors.scheduler = null;
                        }
                    }
                    return;
                }
        }
    }

    public WebSocketCleanupTask(SocketClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }
}
