/*
 * Two-argument callback for the self-declaration KYC screen, with the tag chosen at construction
 * picking the branch. Tag 0 switches the screen to its failed state: it shows a failure icon,
 * title and message, hides the loading view, shows the retry button, hides the footer, and then
 * shows the popup error. Any other tag hides the progress view and shows the error. Each branch
 * reads the first argument as a PopupState and returns Unit.
 */
package unnamed;

import android.widget.ImageView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.kyc.declaration.view.KycSelfDeclarationActivity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KycDeclarationCallback implements Function2 {
    public final int tag;
    public final KycDeclarationPresenter activityRef;

    public KycDeclarationCallback(KycDeclarationPresenter presenter, int i) {
        this.tag = i;
        this.activityRef = presenter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.tag) {
            case 0:
                // The second argument must be a non-null Boolean, or this line throws; its value
                // is otherwise ignored.
                PopupState state = (PopupState) obj;
                ((Boolean) obj2).getClass();
                KycView kycView = (KycView) this.activityRef.getView();
                if (kycView != null) {
                    KycSelfDeclarationActivity kycSelfDeclarationActivity = (KycSelfDeclarationActivity) kycView;
                    ImageView imgView = kycSelfDeclarationActivity.getBinding().statusIcon;
                    Lazy lazy = AppSessionManager.instanceDelegate;
                    ServiceLocator.getInstance().getClass();
                    ImageLoader.load(imgView, "icon_failed", null, AppSessionManager.getThemeName());
                    kycSelfDeclarationActivity.getBinding().statusTitle.setText(kycSelfDeclarationActivity.getString(R.string.settings_self_declaration_failed_title));
                    kycSelfDeclarationActivity.getBinding().statusMessage.setText(kycSelfDeclarationActivity.getString(R.string.settings_self_declaration_failed_message));
                    kycSelfDeclarationActivity.getBinding().loadingView.clearAnimation();
                    // 8 is View.GONE, and the 0 below is View.VISIBLE.
                    kycSelfDeclarationActivity.getBinding().loadingView.setVisibility(8);
                    kycSelfDeclarationActivity.getBinding().retryButton.clearAnimation();
                    kycSelfDeclarationActivity.getBinding().retryButton.setVisibility(0);
                    // Each run of this branch gives the retry button a fresh RetryClickListener
                    // with action 3.
                    kycSelfDeclarationActivity.getBinding().retryButton.setOnClickListener(new RetryClickListener(kycSelfDeclarationActivity, 3));
                    kycSelfDeclarationActivity.getBinding().footerView.setVisibility(8);
                    kycSelfDeclarationActivity.showWebServiceError(state);
                }
                return Unit.INSTANCE;
            default:
                PopupState state2 = (PopupState) obj;
                ((Boolean) obj2).getClass();
                // The view is fetched and null-checked twice, so each step is skipped on its own
                // if the presenter has no view.
                KycView kycView2 = (KycView) this.activityRef.getView();
                if (kycView2 != null) {
                    ((KycSelfDeclarationActivity) kycView2).hideProgressView();
                }
                KycView kycView3 = (KycView) this.activityRef.getView();
                if (kycView3 != null) {
                    ((KycSelfDeclarationActivity) kycView3).showError(state2);
                }
                return Unit.INSTANCE;
        }
    }
}
