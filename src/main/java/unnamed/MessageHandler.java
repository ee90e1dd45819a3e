/*
 * Looper-bound handler that serves one of two owners, chosen by mode: mode 0 treats the target as
 * a client manager, any other mode as a state manager. For the manager, message 1 retries under
 * its lock when shouldRetry allows, and message 2 reports a disconnect. For the state manager,
 * message 1 applies a transition under its lock only while the transition's token still matches
 * the pending token. Message 2 rethrows the RuntimeException carried in msg.obj on the looper
 * thread. Unknown ids are logged and otherwise ignored.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public final class MessageHandler extends RequestHandler2 {
    public final int mode;
    public final Object target;

    public MessageHandler(Object obj, Looper looper, int i) {
        super(looper, 2);
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                ClientManager manager = (ClientManager) target;
                switch (msg.what) {
                    case 1:
                        ReentrantLock lock = manager.lock;
                        lock.lock();
                        try {
                            if (manager.shouldRetry()) {
                                manager.retry();
                            }
                            return;
                        } finally {
                            lock.unlock();
                        }
                    case 2:
                        manager.onDisconnect();
                        return;
                    default:
                        // The buffer is sized as the id's digit count plus 20, the length of the
                        // fixed prefix.
                        int length = String.valueOf(msg.what).length();
                        Log.w("GoogleApiClientImpl", new StringBuilder(length + 20).append("Unknown message id: ").append(msg.what).toString());
                        return;
                }
            default:
                switch (msg.what) {
                    case 1:
                        StateTransition transition = (StateTransition) msg.obj;
                        StateManager stateManager = (StateManager) target;
                        stateManager.lock.lock();
                        try {
                            // A transition whose token no longer matches is dropped, so only the
                            // most recent pending request takes effect.
                            if (stateManager.pendingToken == transition.token) {
                                transition.apply();
                            }
                            return;
                        } finally {
                            stateManager.lock.unlock();
                        }
                    case 2:
                        // msg.obj must hold a RuntimeException for this message id.
                        throw ((RuntimeException) msg.obj);
                    default:
                        int length = String.valueOf(msg.what).length();
                        Log.w("GACStateManager", new StringBuilder(length + 20).append("Unknown message id: ").append(msg.what).toString());
                        return;
                }
        }
    }
}
