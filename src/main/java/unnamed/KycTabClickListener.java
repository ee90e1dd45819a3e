/*
 * Click handler for the multi-level KYC tab activity, where the type fixed at construction picks
 * the action. Type 0 cancels: it sets RESULT_CANCELED and finishes the activity. Any other type
 * shows the progress view over the toolbar and list, then sends a POST to the on-demand KYC init
 * endpoint. The response body goes to a two-factor update callback, and failures go, with their
 * retry argument, to an error callback. Both callbacks hold the same activity.
 */
package unnamed;

import kotlin.Unit;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity;

public final class KycTabClickListener implements View.OnClickListener {
    public final int type;
    public final KycMultiLevelTabActivity activity;

    public KycTabClickListener(KycMultiLevelTabActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickType = this.type;
        KycMultiLevelTabActivity kycMultiLevelTabActivity = this.activity;
        switch (clickType) {
            case 0:
                int i2 = KycMultiLevelTabActivity.DEFAULT_STATUS;
                kycMultiLevelTabActivity.setResult(Activity.RESULT_CANCELED);
                kycMultiLevelTabActivity.finish();
                return;
            default:
                int i3 = KycMultiLevelTabActivity.DEFAULT_STATUS;
                // The progress view covers the toolbar and the list while the request is in
                // flight. Hiding it is left to the callbacks.
                ConstraintLayout toolbar = kycMultiLevelTabActivity.getBinding().toolbar;
                kycMultiLevelTabActivity.showProgressView(toolbar, java.util.Collections.singletonList(kycMultiLevelTabActivity.getBinding().listView), true, 0);
                ApiRequest httpRequest = new ApiRequest(null) {};
                httpRequest.setMethod(HttpMethod.POST);
                httpRequest.setUrl("https://api.exchange.example/api/v3/kyc/on_demand/init");
                KycUpdateTwoFaCallback completion = new KycUpdateTwoFaCallback(kycMultiLevelTabActivity);
                KycTabsErrorCallback onError = new KycTabsErrorCallback(kycMultiLevelTabActivity);
                // Each lambda returns Unit so that it fits the Kotlin function types that execute
                // takes. The error lambda passes both the state and the retry argument through
                // unchanged.
                ApiRequest.execute(httpRequest, 0L, false, null, null, null, null, null, null, null, null, body -> { completion.invoke(body); return Unit.INSTANCE; }, (state, retry) -> { onError.invoke(state, retry); return Unit.INSTANCE; }, 1023);
                return;
        }
    }
}
