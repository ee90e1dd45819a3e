/*
 * One class serves several callback interfaces, each of which casts the shared target to the type
 * it needs. Connection callbacks forward to a ConnectionSuccessListener, accept sends a
 * RequestPayload to a remote service, logMessage routes to a log channel chosen by level and
 * flags, call chains an async step onto a stored future, and notifyListener delivers a location
 * result. An instance is built for one use, so a method whose cast does not match the target
 * throws ClassCastException.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class MultiTaskCallback implements ConnectionListener, LogCallback, RemoteCall, ListenerNotifier {
    public final Object target;

    @Override // unnamed.ConnectionListener
    public final void onConnected2() {
        ((ConnectionSuccessListener) this.target).onConnected(null);
    }

    @Override // unnamed.RemoteCall
    public final void accept(Object obj, Object obj2) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        LocationServiceClient client = (LocationServiceClient) obj;
        int i = AuthClient.defaultCode;
        // The completion source is wrapped in a TaskResultCallback and sent as a binder, so the
        // remote side can complete the task when it answers.
        TaskResultCallback callback = new TaskResultCallback(taskCompletionSource);
        BinderProxy proxy = (LocationServiceProxy) client.getService();
        byte[] payload = ((RequestPayload) this.target).toByteArray();
        Parcel data = proxy.obtainData();
        // The binder is written before the payload bytes. Parcel data is read back in the order it
        // was written, so this order must match what the service reads.
        ParcelWriter.writeBinder(data, callback);
        data.writeByteArray(payload);
        proxy.transact(data, 31);
    }

    @Override // unnamed.LogCallback
    public final void logMessage(int i, String str, List list, boolean primary, boolean secondary) {
        LogChannel channel;
        ServiceLogger logger = (ServiceLogger) this.target;
        // Converts the level to zero-based. A level of 1 picks firstLevel, 2 a second-level
        // channel, 4 fourthLevel and 5 a fifth-level channel; any other value, 3 included, picks
        // defaultLevel. For 2 and 5, primary takes precedence over secondary, so level 5 with
        // primary false and secondary true picks fifthLevelSecondary.
        int level = i - 1;
        if (level != 0) {
            if (level != 1) {
                if (level != 3) {
                    if (level != 4) {
                        LogLevels levels = ((ComponentContext) logger.storage).log;
                        // Every branch checks that the log levels are initialized before reading a
                        // channel.
                        ComponentContext.checkInitialized(levels);
                        channel = levels.defaultLevel;
                    } else if (primary) {
                        LogLevels levels = ((ComponentContext) logger.storage).log;
                        ComponentContext.checkInitialized(levels);
                        channel = levels.fifthLevelPrimary;
                    } else if (!secondary) {
                        LogLevels levels = ((ComponentContext) logger.storage).log;
                        ComponentContext.checkInitialized(levels);
                        channel = levels.fifthLevel;
                    } else {
                        LogLevels levels = ((ComponentContext) logger.storage).log;
                        ComponentContext.checkInitialized(levels);
                        channel = levels.fifthLevelSecondary;
                    }
                } else {
                    LogLevels levels = ((ComponentContext) logger.storage).log;
                    ComponentContext.checkInitialized(levels);
                    channel = levels.fourthLevel;
                }
            } else if (primary) {
                LogLevels levels = ((ComponentContext) logger.storage).log;
                ComponentContext.checkInitialized(levels);
                channel = levels.secondLevelPrimary;
            } else if (!secondary) {
                LogLevels levels = ((ComponentContext) logger.storage).log;
                ComponentContext.checkInitialized(levels);
                channel = levels.secondLevel;
            } else {
                LogLevels levels = ((ComponentContext) logger.storage).log;
                ComponentContext.checkInitialized(levels);
                channel = levels.secondLevelSecondary;
            }
        } else {
            LogLevels levels = ((ComponentContext) logger.storage).log;
            ComponentContext.checkInitialized(levels);
            channel = levels.firstLevel;
        }
        // One to three items go to log1, log2 or log3. An empty list, or one with more than three
        // items, logs only the message and drops the items.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(str);
                } else {
                    channel.log3(list.get(0), list.get(1), list.get(2), str);
                }
            } else {
                channel.log2(list.get(0), list.get(1), str);
            }
        } else {
            channel.log1(list.get(0), str);
        }
    }

    @Override
    public final ListenableFuture call() {
        final ListItemHeaderBinding listItemHeaderBinding = (ListItemHeaderBinding) this.target;
        final AsyncStep step = ScopeFactory2.createChannelScope(new ChainStep(listItemHeaderBinding, 3));
        final SequentialExecutor executor = (SequentialExecutor) listItemHeaderBinding.executor;
        // The step runs after the stored future completes, on the binding's sequential executor,
        // and the chained result is passed through FutureOps.protect before being returned.
        return FutureOps.protect(FutureOps.chain((ListenableFuture) listItemHeaderBinding.future, step, executor));
    }

    @Override // unnamed.ConnectionListener
    public final void onConnectionSuspended(int i) {
        ((ConnectionSuccessListener) this.target).onConnectionSuspended(i);
    }

    @Override // unnamed.ListenerNotifier
    public final void notifyListener(Object obj) {
        // Only kind 1 delivers the result; every other kind ignores the listener.
        switch (this.kind) {
            case 1:
                ((LocationCallbackBase) obj).onLocationResult((LocationResult) this.target);
                return;
            default:
                return;
        }
    }

    /**
     * This form always builds a kind 1 instance that delivers locationResult through
     * notifyListener.
     */
    public MultiTaskCallback(LocationDispatcher dispatcher, LocationResult locationResult) {
        kind = 1;
        this.target = locationResult;
    }
    public MultiTaskCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
    public final int kind;
}
