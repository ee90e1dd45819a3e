/*
 * Click listener shared by several parts of a StatusInfoView; the index fixed at construction
 * chooses the action. Index 0 expands a compact view. Indexes 1 and 2 pass the current StatusInfo
 * to the view's listener as an action click. Any other index expands a compact view; otherwise it
 * records an incremented dismiss count on the StatusInfo and reports a close click. The view's
 * mode, info, result and listener are read at click time, not when the listener is created.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.StatusInfo;
import com.taldaria.wazirx.views.custom.StatusInfoView;

public final class StatusInfoClickListener implements View.OnClickListener {
    public final StatusInfoView statusView;
    public final int index;

    public StatusInfoClickListener(StatusInfoView view, int index) {
        this.index = index;
        this.statusView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StatusInfoView statusInfoView2;
        StatusInfo statusInfo;
        StatusInfoCallback statusInfoCallback;
        switch (this.index) {
            case 0:
                StatusInfo.StatusMode statusMode = statusView.statusMode;
                StatusInfo.StatusMode statusMode2 = StatusInfo.StatusMode.COMPACT;
                // Only COMPACT changes to EXPANDED, followed by updateContent; in any other mode
                // the click does nothing.
                if (statusMode == statusMode2) {
                    StatusInfoView statusInfoView4 = statusView;
                    statusInfoView4.statusMode = StatusInfo.StatusMode.EXPANDED;
                    statusInfoView4.updateContent();
                    return;
                }
                return;
            case 1:
                int defaultIndex = StatusInfoView.DEFAULT_INDEX;
                statusInfoView2 = statusView;
                statusInfo = statusInfoView2.statusInfo;
                // Nothing is reported while the view has no StatusInfo, and a missing listener
                // also makes the click a no-op.
                if (statusInfo == null) {
                    return;
                }
                statusInfoCallback = statusInfoView2.listener;
                if (statusInfoCallback != null) {
                    statusInfoCallback.actionClicked(statusInfo);
                    return;
                }
                return;
            case 2:
                int defaultIndex2 = StatusInfoView.DEFAULT_INDEX;
                statusInfoView2 = statusView;
                statusInfo = statusInfoView2.statusInfo;
                if (statusInfo == null) {
                    return;
                }
                statusInfoCallback = statusInfoView2.listener;
                if (statusInfoCallback != null) {
                    statusInfoCallback.actionClicked(statusInfo);
                    return;
                }
                return;
            default:
                // A compact view is expanded first, and the dismiss path runs only for clicks in a
                // non-compact mode.
                if (statusView.statusMode == StatusInfo.StatusMode.COMPACT) {
                    StatusInfoView statusInfoView5 = statusView;
                    statusInfoView5.statusMode = StatusInfo.StatusMode.EXPANDED;
                    statusInfoView5.updateContent();
                    return;
                }
                StatusInfo.DisplayResult displayResult = statusView.displayResult;
                // Counting starts from the display result's dismiss count, with a missing result
                // or count treated as 0: a count of 2 gives 3, and none gives 1.
                Integer dismissCount = displayResult == null ? null : displayResult.getDismissCount();
                if (dismissCount == null) {
                    dismissCount = Integer.valueOf(0);
                }
                int intValue = dismissCount.intValue() + 1;
                statusInfo = statusView.statusInfo;
                if (statusInfo != null) {
                    statusInfo.markAsDismissed(intValue);
                }
                // closeClicked is still called when statusInfo is null; in that case no dismissal
                // is recorded.
                statusInfoCallback = statusView.listener;
                if (statusInfoCallback != null) {
                    statusInfoCallback.closeClicked();
                    return;
                }
                return;
        }
    }
}
