/*
 * Produces a value on demand for one of sixteen branches, chosen by caseId, casting its two stored
 * arguments according to the case. Most cases only build a log message, so the text is built only
 * when invoke runs. Cases 2, 12 and 13 act instead: case 2 moves focus to a view, while cases 12
 * and 13 pass buy orders or their count to a callback. Case 11 delegates to a helper. Any caseId
 * outside 0 to 14 reaches the default branch, and an argument of the wrong type for its case fails
 * with ClassCastException on invoke.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import zendesk.ui.android.internal.ViewKt$requestLayoutOnKeyBoardShown$1;

public final class LogMessageSupplier16 implements Function0 {
    public final Object arg1;

    public final int caseId;
    public final Object arg2;

    /**
     * Builds case 9 with the position in arg1 and the campaign in arg2; the manager argument is
     * not stored.
     */
    public LogMessageSupplier16(InAppViewManager inAppViewManager, InAppPosition anchorPosition, Campaign2 campaign) {
        caseId = 9;
        this.arg1 = anchorPosition;
        this.arg2 = campaign;
    }

    public LogMessageSupplier16(int caseId, Object arg1, Object arg2) {
        this.caseId = caseId;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Builds case 7 with the activity name in arg2 and the set in arg1, the same order in which
     * case 7 reads them.
     */
    public LogMessageSupplier16(InAppViewManager inAppViewManager, String activityName, Set set) {
        caseId = 7;
        this.arg2 = activityName;
        this.arg1 = set;
    }

    @Override
    public final Object invoke() {
        int caseId = this.caseId;
        // These defaults serve two cases: nullInteger stays in case 10's message when no campaign
        // set exists, and zero is the count case 13 passes for a null order list.
        Integer nullInteger = null;
        int zero = 0;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (caseId) {
            case 0:
                BaseNotifier notifier = (SessionNotifier) this.arg1;
                String uniqueId = (String) this.arg2;
                return StringConcat.concat(new StringBuilder(), (String) notifier.tag, " onUserUniqueIdSet() : ", uniqueId);
            case 1:
                return "InApp_11.0.0_Utils isCampaignValidInContext() : currentContext=" + ((Set) this.arg1) + ", campaignContexts=" + ((Set) this.arg2) + " ";
            case 2: {
                View view = (View) this.arg1;
                Campaign2 campaign = (Campaign2) this.arg2;
                // Logs, moves focus to the view, logs again, then performs accessibility action 64
                // and sends accessibility event 4 on the view.
                AlignmentConstants.logError(0, null, new LogLineSupplier(campaign, 16), 7);
                EventIds.requestFocusFor(view);
                AlignmentConstants.logError(0, null, new ViewLogSupplier(view, 0), 7);
                view.performAccessibilityAction(64, null);
                view.sendAccessibilityEvent(4);
                return Unit.INSTANCE;
            }
            case 3: {
                PlayerOwner playerOwner = (PlayerOwner) this.arg1;
                MediaPlayer mediaPlayer = (MediaPlayer) second;
                // The ratio is divided in float, so a zero height yields Infinity, or NaN when the
                // width is also zero, instead of throwing.
                return playerOwner.tag + " createView(): onPrepareListener(): currentPosition= " + mediaPlayer.getCurrentPosition() + " videoHeight= " + mediaPlayer.getVideoHeight() + " videoWidth= " + mediaPlayer.getVideoWidth() + " aspectRatio= " + (((float) mediaPlayer.getVideoWidth()) / ((float) mediaPlayer.getVideoHeight()));
            }
            case 4:
                return "InApp_11.0.0_ViewEngineUtils setContainerGravity(): viewAlignment: " + ((Alignment3) this.arg1) + ", gravity: " + ((Integer) second);
            case 5: {
                View inAppView = (View) this.arg1;
                View focusView = (View) second;
                return "InApp_11.0.0_ViewEngineUtils handleBackPress() : will set back press handling, inAppView.id: " + inAppView.getId() + " focusView.id: " + focusView.getId();
            }
            case 6: {
                InAppViewManager inAppViewManager = (InAppViewManager) this.arg1;
                IncomingEvent incomingEvent = (IncomingEvent) second;
                StringBuilder sb = new StringBuilder("InApp_11.0.0_ViewHandler buildAndShowInApp() : Could not create view for in-app campaign ");
                inAppViewManager.getClass();
                return StringAppends.appendAndFinish(sb, incomingEvent.campaignMeta.campaignId, ')');
            }
            case 7: {
                String activityName = (String) second;
                return StringUtils3.builderOf("InApp_11.0.0_ViewHandler removeAutoDismissRunnable() : remaining cache size for activity after removing ", activityName, " is ").append(((Set) first).size()).toString();
            }
            case 8: {
                InAppViewManager inAppViewManager = (InAppViewManager) this.arg1;
                ActivePushToInApp activePushToInApp = (ActivePushToInApp) this.arg2;
                inAppViewManager.getClass();
                return "InApp_11.0.0_ViewHandler canShowInApp(): suppressed by active Push-To-InApp " + activePushToInApp.campaignId;
            }
            case 9:
                return "InApp_11.0.0_ViewHandler addInAppToViewHierarchy(): another campaign visible at the position: " + ((InAppPosition) first) + ", cannot show campaign " + ((Campaign2) second).campaignId;
            case 10: {
                InAppViewManager inAppViewManager = (InAppViewManager) this.arg1;
                Activity activity = (Activity) second;
                StringBuilder sb = new StringBuilder("InApp_11.0.0_ViewHandler autoDismissInAppIfRequired() : auto dismiss cache size for ").append(activity.getClass().getName()).append(" is ");
                // The set is looked up by the activity's class name. With no entry, nullInteger
                // stays null and the message ends in "is null".
                Set set = (Set) inAppViewManager.activeCampaigns.get(activity.getClass().getName());
                if (set != null) {
                    nullInteger = set.size();
                }
                return sb.append(nullInteger).toString();
            }
            case 11:
                return ViewKt$requestLayoutOnKeyBoardShown$1.a((MaterialAutoCompleteTextView) first, (ViewKt$requestLayoutOnKeyBoardShown$1) second);
            case 12: {
                Function1 callback = (Function1) first;
                List buyOrders = ((PortfolioRepository) second).buyOrders;
                // A null order list is replaced with an empty list, so the callback always
                // receives a list.
                if (buyOrders == null) {
                    buyOrders = CollectionsKt.emptyList();
                }
                callback.invoke(buyOrders);
                return Unit.INSTANCE;
            }
            case 13: {
                SwitchedFunction vm = (SwitchedFunction) first;
                List buyOrders = ((PortfolioRepository) second).buyOrders;
                // Passes the order count, or 0 when the list is null.
                vm.invoke(buyOrders != null ? buyOrders.size() : zero);
                return Unit.INSTANCE;
            }
            case 14: {
                ViewHolderAdapter viewHolderAdapter = (ViewHolderAdapter) this.arg1;
                InAppWidget inAppWidget = (InAppWidget) second;
                viewHolderAdapter.getClass();
                return "InApp_11.0.0_WidgetBuilder createWidget() : Creating widget:" + inAppWidget;
            }

            // Handles every caseId other than 0 to 14 and logs the excluded dimension.
            default: {
                ViewHolderAdapter viewHolderAdapter = (ViewHolderAdapter) this.arg1;
                ViewDimension toExclude = (ViewDimension) second;
                viewHolderAdapter.getClass();
                return "InApp_11.0.0_WidgetBuilder createWidget() : toExclude: " + toExclude;
            }
        }
    }
}
