/*
 * Runs one of two analytics jobs on whatever thread executes the Runnable. Both jobs reach shared
 * state through the service's ComponentContext: its id store, logger, session controller and
 * consent store. The long captured at construction is the value written: the timeout duration in
 * one case, the last-session time in the other. The reset job must run its steps in order, because
 * it captures the collection flag and the consent snapshot before the state they describe is
 * cleared.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Objects;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Kind 0 stores the session timeout duration; any other kind resets the analytics data.
 */
public final class AnalyticsTask implements Runnable {
    public final int kind;
    public final long timeMillis;
    public final TradeHistoryFragment2 service;

    public AnalyticsTask(TradeHistoryFragment2 analyticsCollectionDeactivateParams, long currentTimeMillis, int i) {
        this.kind = i;
        // Both branches store the same two values; only the default branch rejects a null service
        // up front.
        switch (i) {
            case 1:
                this.timeMillis = currentTimeMillis;
                this.service = analyticsCollectionDeactivateParams;
                return;
            default:
                this.timeMillis = currentTimeMillis;
                Objects.requireNonNull(analyticsCollectionDeactivateParams);
                this.service = analyticsCollectionDeactivateParams;
                return;
        }
    }

    @Override
    public final void run() {
        int i = this.kind;
        long j = this.timeMillis;
        TradeHistoryFragment2 obj = this.service;
        switch (i) {
            case 0: {
                // Each component is passed through its check method before first use, in both
                // branches.
                ComponentContext componentContext = (ComponentContext) obj.context;
                SparseIdList sparseIds = componentContext.sparseIds;
                ComponentContext.checkStore(sparseIds);
                sparseIds.sessionTimeout.set(j);
                AnalyticsLogger logger = componentContext.logger;
                ComponentContext.checkLogger(logger);
                logger.debugLog.logLong(j, "Session timeout duration set");
                return;
            }
            // Any kind other than 0 runs the reset.
            default: {
                TradeHistoryFragment2 analyticsCollectionDeactivateParams = obj;
                analyticsCollectionDeactivateParams.prepareReset();
                analyticsCollectionDeactivateParams.finishReset();
                ComponentContext componentContext2 = (ComponentContext) analyticsCollectionDeactivateParams.context;
                AnalyticsLogger logger = componentContext2.logger;
                ComponentContext.checkLogger(logger);
                logger.debugLog.log("Resetting analytics data (FE)");
                SessionController session = componentContext2.session;
                ComponentContext.checkComponent(session);
                session.prepare();
                TimeTracker tracker = session.tracker;
                ((TrackerClock) tracker.clock).reset();
                // Both timer marks get the same elapsed-realtime reading, so right after a reset
                // the tracker measures from zero.
                tracker.startTime = tracker.lastTime = SystemClock.elapsedRealtime();
                componentContext2.getEventBatcher().flush();
                // Read before any stored ids are cleared, so the value reflects the setting in
                // force before the reset.
                boolean collectionDisabled = !componentContext2.isCollectionEnabled();
                SparseIdList sparseIds2 = componentContext2.sparseIds;
                ComponentContext.checkStore(sparseIds2);
                sparseIds2.lastSessionTime.set(j);
                ComponentContext componentContext3 = (ComponentContext) sparseIds2.context;
                SparseIdList sparseIds3 = componentContext3.sparseIds;
                ComponentContext.checkStore(sparseIds3);
                if (!TextUtils.isEmpty(sparseIds3.deviceId.get())) {
                    sparseIds2.deviceId.set(null);
                }
                // Counters go back to 0 and ids to null, so the next session is handled as if it
                // were the first.
                sparseIds2.firstSessionTime.set(0L);
                sparseIds2.sessionCount.set(0L);
                if (!componentContext3.measurement.isInitialized()) {
                    sparseIds2.reset(collectionDisabled);
                }
                sparseIds2.appInstanceId.set(null);
                sparseIds2.sessionCounter.set(0L);
                sparseIds2.appInstanceIdPreference.set(null);
                ConsentStore consent = componentContext2.getConsentStore();
                consent.prepare();
                consent.finish();
                // The snapshot is taken before clearSnapshot, so the ConsentTask dispatched below
                // still carries the consent state from before the reset.
                ConsentSnapshot consentState = consent.getSnapshot(false);
                consent.clearSnapshot();
                ((ComponentContext) consent.context).getExecutor().flushExecutor();
                consent.dispatch(new ConsentTask(consent, consentState, 0));
                ComponentContext.checkComponent(session);
                session.lifecycle.flush();
                analyticsCollectionDeactivateParams.enabled = collectionDisabled;
                componentContext2.getConsentStore().flush(new AtomicReference<>());
                return;
            }
        }
    }
}
