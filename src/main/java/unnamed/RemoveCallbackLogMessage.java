/*
 * Builds, when invoked, a log message naming the campaign whose auto-dismiss callback is being
 * removed. An id of 0 gives the single-removal text and any other id gives the remove-all text.
 * The InAppViewManager argument is not stored.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class RemoveCallbackLogMessage implements Function0 {
    public final int id;
    public final AutoDismissCache entry;

    public RemoveCallbackLogMessage(InAppViewManager inAppViewManager, AutoDismissCache cache, int i) {
        this.id = i;
        this.entry = cache;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                return "InApp_11.0.0_ViewHandler removeAutoDismissRunnable() : removing callback for " + this.entry.campaignId;
            }
            default: {
                return "InApp_11.0.0_ViewHandler removeAllAutoDismissRunnable() : removing callback for " + this.entry.campaignId;
            }
        }
    }
}
