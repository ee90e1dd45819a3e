/*
 * Keeps a shared videoUsage state created with Flows.c(0). reset writes 0 back and logs under the
 * CXCP tag when ErrorLogger.g allows it, and b ignores its callback.
 */
package unnamed;

import android.util.Log;

public final class VideoUsageTracker implements hqc {
    public final SharedFlowState videoUsage = Flows.c(0);

    @Override
    public final void b(mqc callback) {
    }

    @Override
    public final void reset() {
        this.videoUsage.a = 0;
        if (ErrorLogger.g("CXCP")) {
            Log.d("CXCP", "reset: videoUsage = 0");
        }
    }
}
