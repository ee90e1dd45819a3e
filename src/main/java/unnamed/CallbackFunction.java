/*
 * Bundles four unrelated callbacks into one Function1, chosen by a caseId fixed at construction.
 * Each case casts payload and the argument to the types it expects and passes flag on to the work
 * it starts. Case 0 broadcasts a static-config update, case 1 builds a frame flow, case 2 starts
 * loading every dashboard item, and any other caseId issues a request through ServiceLocator.
 * Cases 0, 2 and the default return Unit; case 1 returns the built flow.
 */
package unnamed;

import android.content.Intent;

import com.taldaria.wazirx.app.WazirApp;
import com.taldaria.wazirx.models.StaticConfig;
import com.taldaria.wazirx.models.dashboard.DashboardItems;
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackFunction implements Function1 {
    /**
     * Picks the branch in invoke; every value other than 0, 1 and 2 runs the default branch, whose
     * payload must be a SessionOwner.
     */
    public final int caseId;
    public final Object payload;
    public final boolean flag;

    @Override
    public final Object invoke(Object obj) {
        Object payload = this.payload;
        switch (this.caseId) {
            case 0:
                Function1 function1 = (Function1) payload;
                StaticConfig staticConfig = (StaticConfig) obj;
                // getClass() here only forces a NullPointerException for a null config before
                // anything is broadcast.
                staticConfig.getClass();
                Intent intent = new Intent("static_configs_updated");
                intent.putExtra("force_updated", this.flag);
                WazirApp wazirApp = WazirApp.getInstance();
                LayoutInflaterHelper.broadcast(intent);
                // The broadcast goes out even when no follow-up function was supplied; the config
                // is handed on only if one was.
                if (function1 != null) {
                    function1.invoke(staticConfig);
                }
                return Unit.INSTANCE;
            case 1:
                CoroutineOwner coroutineOwner = (CoroutineOwner) payload;
                CaptureFrameMetadata captureFrameMetadata = (CaptureFrameMetadata) obj;
                captureFrameMetadata.getClass();
                FrameListener frameListener = new FrameListener(captureFrameMetadata, coroutineOwner);
                FrameTimeSource timeSource = coroutineOwner.timeSource;
                captureFrameMetadata.captureResult.getFrameNumber();
                return FlowBuilder.create(new FrameFlow(timeSource, frameListener), this.flag);
            case 2:
                DashboardCounter dashboardCounter = (DashboardCounter) payload;
                DashboardItems dashboardItems = (DashboardItems) obj;
                // A null DashboardItems skips loading and leaves pendingCount unchanged; otherwise
                // the count rises once per item, before that item's loadData starts, so it already
                // includes the item if its callback runs before loadData returns.
                if (dashboardItems != null) {
                    for (DashboardItemBase next : dashboardItems.getDashboardItems()) {
                        dashboardCounter.pendingCount++;
                        next.loadData(this.flag, new ItemLoadCallback(dashboardCounter, this.flag, dashboardItems));
                    }
                }
                return Unit.INSTANCE;
            default:
                SessionOwner sessionOwner = (SessionOwner) payload;
                List list = (List) obj;
                Lazy lazy = DependencyHolder.lazyValue;
                ServiceLocator.get().request(this.flag, new SuccessCallback(sessionOwner, 1), new FailureCallback(sessionOwner, 1));
                return Unit.INSTANCE;
        }
    }

    public CallbackFunction(boolean z, Object obj, int i) {
        this.caseId = i;
        this.flag = z;
        this.payload = obj;
    }

    public CallbackFunction(Object obj, boolean z, int i) {
        this.caseId = i;
        this.payload = obj;
        this.flag = z;
    }
}
