/*
 * Result callback for ReKycJourneyActivity; mode chooses what a result does, and each path returns
 * Unit. In mode 0 it takes a loaded step, prefixes its checkpoint keys, shows the steps, stores
 * pending upload data, hides progress and reports an analytics view event. Every other mode takes
 * a map, refetches account settings with a refresh callback and clears session data.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.UserProfile;
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReKycJourneyCallback implements Function1 {
    public final int mode;
    public final ReKycJourneyActivity activity;

    public ReKycJourneyCallback(ReKycJourneyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        int handlerMode = this.mode;
        ReKycJourneyActivity reKycJourneyActivity = this.activity;
        switch (handlerMode) {
            case 0:
                CheckpointsStepAnalytics step = (CheckpointsStepAnalytics) result;
                int defaultFlag = ReKycJourneyActivity.DEFAULT_FLAG;
                // A null step or a null checkpoint list leaves the screen untouched with progress
                // still showing, and Unit is still returned.
                if (step != null) {
                    CheckpointsProperties checkpointsProperties = step.checkpoints;
                    ArrayList checkpoints = checkpointsProperties.checkpoints;
                    if (checkpoints != null) {
                        Lazy lazy = AppSessionManager.lazyHolder;
                        UserProfile userProfile = ServiceLocator.getInstance().userProfile;
                        // Without a user profile, the socket number is null and is passed to
                        // concatThree as null.
                        String socketNumber = userProfile != null ? userProfile.getSocketNumber() : null;
                        int size = checkpoints.size();
                        // Keys are rewritten in place with the socket number and a dash in front,
                        // e.g. "7" becomes socket + "-7". Handling the same step object twice
                        // prefixes its keys twice.
                        for (int index = 0; index < size; index++) {
                            CheckPoint checkPoint = (CheckPoint) checkpoints.get(index);
                            checkPoint.key = GeneralUtils.concatThree(socketNumber, "-", checkPoint.key);
                        }
                        // The step is stored and the empty state is swapped for the step list
                        // before populateViews fills that list from the same step.
                        reKycJourneyActivity.currentStep = step;
                        reKycJourneyActivity.getBinding().emptyStateView.setVisibility(View.GONE);
                        reKycJourneyActivity.getBinding().stepsLayout.setVisibility(View.VISIBLE);
                        reKycJourneyActivity.populateViews(step);
                        HashMap userData = checkpointsProperties.userData;
                        // Pending upload data is replaced only when the response carries userData;
                        // a null map leaves the earlier value in ServiceLocator.
                        if (userData != null) {
                            Lazy lazy2 = AppSessionManager.lazyHolder;
                            ServiceLocator.getInstance().pendingUploadData = userData;
                        }
                        reKycJourneyActivity.hideProgressView();
                        AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
                        // The event is sent only when both the analytics holder and its tracker
                        // exist. It carries the count of completed steps, taken after
                        // populateViews has run.
                        if (analyticsHolder != null) {
                            MixpanelTracker mixpanelTracker = analyticsHolder.mixpanelTracker;
                            if (mixpanelTracker != null) {
                                mixpanelTracker.trackKycHomeViewed(reKycJourneyActivity.countCompletedSteps());
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            // Every mode other than 0 runs the same code. The getClass() call acts as a null
            // check, so a null map throws NullPointerException before any refetch.
            case 1:
                ((Map) result).getClass();
                Lazy lazy3 = AppSessionManager.lazyHolder;
                // Account settings are requested with true and a callback bound to the activity,
                // and only after that request is session data cleared.
                ServiceLocator.getInstance().fetchAccountSettings(true, new ReKycProfileRefreshCallback(reKycJourneyActivity));
                ServiceLocator.getInstance().clearSessionData();
                return Unit.INSTANCE;
            default:
                ((Map) result).getClass();
                Lazy lazy4 = AppSessionManager.lazyHolder;
                ServiceLocator.getInstance().fetchAccountSettings(true, new ReKycProfileRefreshCallback(reKycJourneyActivity));
                ServiceLocator.getInstance().clearSessionData();
                return Unit.INSTANCE;
        }
    }
}
