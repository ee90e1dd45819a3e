/*
 * Builds a log line for a server-sync check when invoked, from the interval, last sync time and
 * current time captured at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SyncRequiredMessage implements Function0 {
    public final long syncIntervalSeconds;

    public final long lastSyncTime;

    public final long currentTime;

    public SyncRequiredMessage(MetaSyncManager syncer, long syncIntervalSeconds, long lastSyncTime, long currentTime) {
        this.syncIntervalSeconds = syncIntervalSeconds;
        this.lastSyncTime = lastSyncTime;
        this.currentTime = currentTime;
    }

    @Override
    public final Object invoke() {
        // The text is assembled lazily, so the concatenation costs nothing unless the logger calls
        // invoke.
        return CurrencyFormatter.newBuilderWithLong("InApp_11.0.0_MetaSyncManager isServerSyncRequired(): ", this.syncIntervalSeconds, " in seconds, lastSyncTime: ")
                .append(this.lastSyncTime)
                .append(" , currentTime: ")
                .append(this.currentTime)
                .toString();
    }
}
