/*
 * Lazily supplies the log message for a background sync of reports.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ReportsSyncLog implements Function0 {
    public final int kind;
    public final InteractionSyncManager manager;

    public ReportsSyncLog(InteractionSyncManager interactionSyncManager, int i) {
        this.kind = i;
        this.manager = interactionSyncManager;
    }

    @Override
    public final Object invoke() {
        InteractionSyncManager this$0 = this.manager;
        switch (this.kind) {
            case 0:
                this$0.getClass();
                break;
            default:
                this$0.getClass();
                break;
        }
        // Every kind yields this same text; the switch only calls getClass() on manager, which
        // throws if it is null.
        return "Core_ReportsHandler onBackgroundSync() : ";
    }
}
