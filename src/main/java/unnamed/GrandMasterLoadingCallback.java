/*
 * Handles two result callbacks for the grandmaster loading screen, chosen by kind. Kind 0 takes a
 * map result: if the presenter still has an activity, it clears session data held by
 * ServiceLocator, hides the loading and progress layouts and shows an upload-success message. Any
 * other kind takes step analytics: it hides the progress view, prefixes every checkpoint key with
 * the socket number, country code, KYC type and optional subtype, stores the state on the activity
 * and, when a document is missing, launches that document's first step through the document picker
 * launcher.
 */
package unnamed;

import android.content.Intent;
import android.view.View;


import com.taldaria.wazirx.models.UserProfile;
import com.taldaria.wazirx.views.kyc.level3.grandmaster.loading.GrandMasterLoadingActivity;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GrandMasterLoadingCallback implements Function1 {
    public final int kind;

    public final GrandMasterLoadingPresenter activityRef;

    public GrandMasterLoadingCallback(GrandMasterLoadingPresenter activityRef, int kind) {
        this.kind = kind;
        this.activityRef = activityRef;
    }

    /**
     * Kind 0 casts the argument to Map and any other kind to CheckpointsStepAnalytics, so the
     * wrong argument type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return invoke$lambda$2(this.activityRef, (Map) obj);
            default:
                return invoke$lambda(this.activityRef, (CheckpointsStepAnalytics) obj);
        }
    }

    private static final Unit invoke$lambda$2(GrandMasterLoadingPresenter this$0, Map it) {
        // Throws NullPointerException on a null map even though the map's contents are never read.
        it.getClass();
        GrandMasterLoadingActivity grandMasterLoadingActivity = this$0.getActivity();
        if (grandMasterLoadingActivity != null) {
            Lazy lazyHolder = AppSessionManager.lazyHolder;
            ServiceLocator.getInstance().clearSessionData();
            grandMasterLoadingActivity.getBinding().loadingLayout.setVisibility(View.GONE);
            grandMasterLoadingActivity.getBinding().progressLayout.container.setVisibility(View.GONE);
            grandMasterLoadingActivity.showSuccessMessage(grandMasterLoadingActivity.getString(com.taldaria.wazirx.R.string.document_uploaded_successfully_l3), new DialogDismissHandler(grandMasterLoadingActivity, 14));
            return Unit.INSTANCE;
        }
        // With no activity attached, null is returned instead of Unit and no session data is
        // cleared.
        return null;
    }

    private static final Unit invoke$lambda(GrandMasterLoadingPresenter this$0, CheckpointsStepAnalytics checkpointsStepAnalytics) {
        String socketNumber;
        ArrayList<CheckPoint> checkPoints;
        // The progress view is hidden first, even when the result is null or carries no
        // checkpoints.
        GrandMasterLoadingActivity grandMasterLoadingActivity = this$0.getActivity();
        if (grandMasterLoadingActivity != null) {
            grandMasterLoadingActivity.hideProgressView();
        }
        // A null result or a null checkpoint list skips everything below, including the launch;
        // the list is cast to ArrayList, so another List type throws here.
        if (checkpointsStepAnalytics != null && (checkPoints = (ArrayList) checkpointsStepAnalytics.checkpoints.checkpoints) != null) {
            Lazy lazyHolder = AppSessionManager.lazyHolder;
            // With no user profile the socket part is null, and string concatenation writes it as
            // the text null.
            UserProfile userProfile = ServiceLocator.getInstance().userProfile;
            if (userProfile != null) {
                socketNumber = userProfile.getSocketNumber();
            } else {
                socketNumber = null;
            }
            // For example socket number 12, country code IN and type T give the prefix 12-IN-T; a
            // non-null subtype is then added after another hyphen.
            String keyPrefix = socketNumber + "-" + this$0.countryCode + "-" + this$0.kycType;
            String detail = this$0.kycSubType;
            if (detail != null) {
                keyPrefix = GeneralUtils.concatThree(keyPrefix, "-", detail);
            }
            // Keys are rewritten in place on the result's own CheckPoint objects, so the
            // setKycState call below receives the prefixed keys.
            for (CheckPoint checkPoint : checkPoints) {
                checkPoint.key = GeneralUtils.concatThree(keyPrefix, "-", checkPoint.key);
            }
            // The activity is fetched again rather than reusing the earlier reference; if it is
            // null here, no state is stored and nothing is launched.
            GrandMasterLoadingActivity grandMasterLoadingActivity2 = this$0.getActivity();
            if (grandMasterLoadingActivity2 != null) {
                grandMasterLoadingActivity2.setKycState(checkpointsStepAnalytics);
                grandMasterLoadingActivity2.setMissingDocument(grandMasterLoadingActivity2.findMissingDocument());
                // findMissingDocument is called a second time, this time to decide whether to
                // launch.
                CheckPoint findMissingDocument = grandMasterLoadingActivity2.findMissingDocument();
                // A missing document with a null step list launches nothing; an empty step list
                // throws IndexOutOfBoundsException at get(0).
                if (findMissingDocument != null && findMissingDocument.steps != null) {
                    // Opens the first step's activity without a transition animation (65536 is
                    // FLAG_ACTIVITY_NO_ANIMATION). It passes start index 0 and all steps (their maps) as
                    // JSON.
                    Intent intent = new Intent(grandMasterLoadingActivity2, findMissingDocument.steps.get(0).getActivityClass());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("next_Step_index", 0);
                    ArrayList stepNames = new ArrayList();
                    ArrayList<KycStepData> kycSteps = findMissingDocument.steps;
                    for (KycStepData kycStepData : kycSteps) {
                        stepNames.add(kycStepData.toMap());
                    }
                    // Every step is passed, not just the first, as one JSON string built from each
                    // step's toMap result.
                    intent.putExtra("total_steps", GsonUtils.toJson(stepNames));
                    grandMasterLoadingActivity2.getDocumentPickerLauncher().launch(intent);
                }
            }
        }
        // Unit is returned whether or not a screen was launched.
        return Unit.INSTANCE;
    }
}
