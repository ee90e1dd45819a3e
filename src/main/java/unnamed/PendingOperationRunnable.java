/*
 * Runnable that runs one of two operations, chosen by mode, while holding the connection attempt's
 * lock. Mode 0 checks availability for the clients in a client-to-callback map. On a failing
 * status it posts a ConnectionFailureTask to the state manager's handler. Otherwise it may connect
 * the sign-in client, then connects each client or posts a ClientFailureTask for it. Any other
 * mode builds the scope set from the client settings, stores it on the client manager, and
 * requests service from each client in a list. A RuntimeException thrown during dispatch is posted
 * to the handler as message 2.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

public final class PendingOperationRunnable implements Runnable {
    /**
     * Mode 0 expects a HashMap payload and runs the connection checks; any other value expects an
     * ArrayList payload and runs the service requests.
     */
    public final int mode;
    public final ConnectionAttempt host;
    /**
     * Always the same object as host; run reads the lock through it.
     */
    public final ConnectionAttempt owner;
    public final Object payload;

    public PendingOperationRunnable(ConnectionAttempt host, Object payload, int mode) {
        this.mode = mode;
        this.host = host;
        this.owner = host;
        this.payload = payload;
    }

    public final void dispatchOperations() {
        Set set;
        int mode = this.mode;
        Object obj = this.payload;
        ConnectionAttempt attempt = this.host;

        switch (mode) {
            case 0: {
                StateManager stateManager = attempt.stateManager;
                Context baseContext = attempt.context;
                TaskDispatcher2 dispatcher = new TaskDispatcher2(attempt.availabilityChecker);
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                // In mode 0 the payload maps each client to its progress callback.
                HashMap hashMap = (HashMap) obj;
                for (GmsClientBase client : (Set<GmsClientBase>) hashMap.keySet()) {
                    client.getClass();
                    // Clients whose callback is marked optional go into the second list, and all
                    // others go into the first.
                    if (((ConnectionProgressCallback) hashMap.get(client)).optional) {
                        arrayList2.add(client);
                    } else {
                        arrayList.add(client);
                    }
                }
                // The optional clients are checked only when no client is required.
                boolean isEmpty = arrayList.isEmpty();
                int index = 0;
                // If the chosen list is empty, which happens only when the map is empty, the
                // status stays -1 and the failure path runs with -1. For example, optional clients
                // returning 2 then 0 end the loop at 0 and connect, while required clients
                // returning 0 then 3 end it at 3 and fail.
                int statusCode = -1;
                if (isEmpty) {
                    // Stop at the first client that reports success
                    int size = arrayList2.size();
                    while (true) {
                        if (index < size) {
                            statusCode = dispatcher.resolveStatusCode(baseContext, (GmsClientBase) arrayList2.get(index));
                            if (statusCode == 0) {
                                break;
                            } else {
                                index++;
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    // Stop at the first client that reports a failure
                    int size2 = arrayList.size();
                    while (true) {
                        if (index < size2) {
                            statusCode = dispatcher.resolveStatusCode(baseContext, (GmsClientBase) arrayList.get(index));
                            if (statusCode != 0) {
                                break;
                            } else {
                                index++;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // Any non-zero status fails the whole attempt, and the failure is posted to the
                // handler as message 1 instead of being handled on this thread.
                if (statusCode != 0) {
                    ConnectionOutcome outcome = new ConnectionOutcome(statusCode, null, null);
                    ConnectionFailureTask failureTask = new ConnectionFailureTask(this, attempt, outcome);
                    Handler handler = stateManager.handler;
                    handler.sendMessage(handler.obtainMessage(1, failureTask));
                } else {
                    // The sign-in client is connected before any of the per-client connects.
                    if (attempt.signInPending) {
                        ApiClientBase signInClient = attempt.signInClient;
                        if (signInClient != null) {
                            signInClient.connect(new DefaultConnectCallback(signInClient));
                        }
                    }
                    // Every client, optional or not, is checked again here, and its status is
                    // computed afresh instead of reusing the result of the loop above.
                    for (GmsClientBase client : (Set<GmsClientBase>) hashMap.keySet()) {
                        ProgressCallback callback = (ProgressCallback) hashMap.get(client);
                        client.getClass();
                        // A failing client gets its own failure task, posted as message 1, while
                        // the remaining clients still connect. The connect call casts each client
                        // in the map to ApiClientBase.
                        if (dispatcher.resolveStatusCode(baseContext, client) != 0) {
                            ClientFailureTask clientFailureTask = new ClientFailureTask(this, attempt, callback);
                            Handler handler2 = stateManager.handler;
                            handler2.sendMessage(handler2.obtainMessage(1, clientFailureTask));
                        } else {
                            ((ApiClientBase) client).connect(callback);
                        }
                    }
                }
                return;
            }
            default: {
                StateManager stateManager = attempt.stateManager;
                ClientManager clientManager = stateManager.clientManager;
                // Without client settings the scope set is empty.
                ClientSettingsSnapshot clientSettings = attempt.clientSettings;
                if (clientSettings == null) {
                    set = Collections.emptySet();
                } else {
                    // Copies the required scopes so that the settings' own set is left unchanged.
                    HashSet hashSet = new HashSet((Set) clientSettings.requiredScopes);
                    Map map = (Map) clientSettings.apiSettings;
                    for (ScreenItem screenItem : (Set<ScreenItem>) map.keySet()) {
                        ClientKey option = screenItem.options;
                        // An API whose client key is already connected adds no extra scopes.
                        if (!stateManager.connectedClients.containsKey(option)) {
                            // Such an API adds its own scopes to the copy of the required ones.
                            OptionalApiSettings apiSettings = (OptionalApiSettings) map.get(screenItem);
                            apiSettings.getClass();
                            hashSet.addAll(apiSettings.scopes);
                        }
                    }
                    set = hashSet;
                }
                // The scopes are stored before any request is made, so every client is given the
                // same set read back from the client manager.
                clientManager.scopes = set;
                // In modes other than 0 the payload is a list of clients.
                ArrayList arrayList3 = (ArrayList) obj;
                int size3 = arrayList3.size();
                for (int i = 0; i < size3; i++) {
                    GmsClientBase client = (GmsClientBase) arrayList3.get(i);
                    ((ApiClientBase) client).requestService(attempt.accountAccessor, stateManager.clientManager.scopes);
                }
                return;
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectionAttempt attempt = this.owner;
        Lock lock = attempt.lock;
        Lock lock2 = attempt.lock;
        // The lock is held for the whole dispatch and released in finally, including after an
        // error has been posted.
        lock.lock();
        try {
            // An interrupted thread skips the work, and Thread.interrupted also clears the
            // interrupt flag.
            if (!Thread.interrupted()) {
                dispatchOperations();
            }
        } catch (RuntimeException e) {
            Handler handler = attempt.stateManager.handler;
            handler.sendMessage(handler.obtainMessage(2, e));
        } finally {
            lock2.unlock();
        }
    }
}
