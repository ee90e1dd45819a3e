/*
 * A Runnable whose mode, fixed at construction, picks one of four actions. Mode 0, used by the
 * layout constructor, clears the flag. Mode 1 stores a connectivity value in a NetworkCallback's
 * state and notifies its listener only on a change. Mode 2 hands the flag to a
 * BackgroundTaskRunner's listener. Mode 3 or any other value updates the default data-collection
 * setting on a TradeHistoryFragment2's runtime. The target's type must match what the mode's
 * branch casts to, or run fails with a ClassCastException.
 */
package unnamed;

import androidx.media3.ui.AspectRatioFrameLayout;

import java.util.Objects;

public final class DeferredRunnable implements Runnable {

    public final int mode;
    public final Object target;
    public boolean flag;

    public DeferredRunnable(AspectRatioFrameLayout layout) {
        this.mode = 0;
        this.target = layout;
    }

    public DeferredRunnable(Object target, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    public DeferredRunnable(TradeHistoryFragment2 tradeHistoryFragment2, boolean enabled) {
        this.mode = 3;
        this.flag = enabled;
        // Rejects a null fragment here rather than later inside run.
        Objects.requireNonNull(tradeHistoryFragment2);
        this.target = tradeHistoryFragment2;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                flag = false;
                int layoutValue = AspectRatioFrameLayout.d;
                break;
            }
            case 1: {
                NetworkCallback callback = (NetworkCallback) target;
                boolean connected = this.flag;
                ThreadChecks.verify();
                NetworkState state = (NetworkState) callback.state;
                boolean oldValue = state.connected;
                state.connected = connected;
                // Comparing with the old value suppresses repeat notifications; for example,
                // writing true over true notifies nothing.
                if (oldValue != connected) {
                    state.listener.onChanged(connected);
                }
                break;
            }
            case 2: {
                BackgroundTaskRunner runner = (BackgroundTaskRunner) target;
                runner.listener.onChanged(this.flag);
                break;
            }
            default: {
                TradeHistoryFragment2 tradeFragment = (TradeHistoryFragment2) target;
                MeasurementRuntime runtime = (MeasurementRuntime) tradeFragment.runtime;
                // Captured before the default is rewritten, so the later check can tell whether
                // the overall collection status moved.
                boolean oldGlobalCollectionStatus = runtime.isDataCollectionEnabled();

                // A null default counts as false, so writing false over null logs "already set".
                boolean oldDefaultState = runtime.defaultCollectionEnabled != null && runtime.defaultCollectionEnabled;
                boolean enabled = this.flag;
                runtime.defaultCollectionEnabled = enabled;
                if (oldDefaultState == enabled) {
                    ServiceLogger logger = runtime.logger;
                    MeasurementRuntime.checkInitialized(logger);
                    logger.verbose.log(enabled, "Default data collection state already set to");
                }

                // Warns when the write left the overall status unchanged, or when the overall
                // status now disagrees with the new default.
                if (runtime.isDataCollectionEnabled() == oldGlobalCollectionStatus
                        || runtime.isDataCollectionEnabled() != (runtime.defaultCollectionEnabled != null && runtime.defaultCollectionEnabled)) {
                    ServiceLogger logger = runtime.logger;
                    MeasurementRuntime.checkInitialized(logger);
                    logger.warning.log(enabled, oldGlobalCollectionStatus, "Default data collection is different than actual status");
                }

                tradeFragment.onCollectionStateChanged();
            }
        }
    }
}
