/*
 * Two-argument callback that reacts to a failure popup for a presenter's screen, with its
 * behaviour picked by a fixed action number. Action 0 switches the loading activity from its
 * loading views to an error layout with a retry button and a toolbar title. Any other action hides
 * the progress view and passes the popup to the activity's web-service error display. In both
 * branches, view changes are skipped when the presenter returns no activity, and Unit is always
 * returned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.taldaria.wazirx.views.kyc.level3.grandmaster.loading.GrandMasterLoadingActivity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingStateHandler implements Function2 {
    public final int action;
    public final GrandMasterLoadingPresenter labelResList;

    public LoadingStateHandler(GrandMasterLoadingPresenter labelResList, int action) {
        this.action = action;
        this.labelResList = labelResList;
    }

    @Override
    public final Object invoke(Object error, Object obj2) {
        PopupState popup = (PopupState) error;
        ((Boolean) obj2).booleanValue();
        switch (this.action) {
            case 0: {
                // Throws NullPointerException for a null popup before the activity is fetched.
                popup.getClass();
                GrandMasterLoadingActivity activity = labelResList.get();
                if (activity != null) {
                    activity.getBinding().loadingLayout.setVisibility(View.GONE);
                    activity.getBinding().progressLayout.container.setVisibility(View.GONE);

                    String errorTitle = activity.getString(com.taldaria.wazirx.R.string.error_title_default);
                    String errorSubtitle = popup.message;
                    // Falls back to the default error string when the popup has no message; this
                    // text goes to the errorTitle view.
                    if (errorSubtitle == null) {
                        errorSubtitle = errorTitle;
                    }
                    String title = popup.title;
                    // A missing popup title becomes empty text in the errorMessage view.
                    if (title == null) {
                        title = "";
                    }

// design logo error
                    ImageView logoView = activity.getBinding().uploadIcon;
                    logoView.getClass();
                    Lazy sessionLazy = AppSessionManager.lazyHolder;
                    ServiceLocator.getInstance().getClass();
                    String themeName = AppSessionManager.getThemeName();
                    // The failure icon is loaded by name for the current theme, which is read
                    // through AppSessionManager.
                    ImageLoader.loadIcon(logoView, "kyc_failure_icon", null, themeName);

                    activity.getBinding().loadingLayout.setVisibility(View.GONE);
                    activity.getBinding().errorLayout.setVisibility(View.VISIBLE);
                    activity.getBinding().errorTitle.setText(errorSubtitle);
                    activity.getBinding().errorMessage.setText(title);

// design buttons
                    activity.getBinding().retryButton.clearAnimation();
                    activity.getBinding().retryButton.setVisibility(View.VISIBLE);

                    // Retrying submits the documents again.
                    activity.getBinding().retryButton.setOnClickListener(v -> activity.submitDocuments());

// design title
                    activity.getBinding().toolbarLayout.toolbar.setVisibility(View.VISIBLE);
                    TextView titleText = activity.getBinding().toolbarLayout.title;
                    // The toolbar title comes from the first step of the missing document, so
                    // steps must be non-empty or get(0) throws; a null step title shows as empty
                    // text.
                    CheckPoint missingDocument = activity.getMissingDocument();
                    if (missingDocument != null) {
                        String stepTitle = missingDocument.steps.get(0).getTitle();
                        if (stepTitle == null) {
                            stepTitle = "";
                        }
                        titleText.setText(stepTitle);
                    } else {
                        // With no missing document, the toolbar title is cleared.
                        titleText.setText(null);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                popup.getClass();
                // The presenter is queried separately for each call, and each result is
                // null-checked, so either step can be skipped on its own.
                BaseActivity activity2 = labelResList.get();
                if (activity2 != null) {
                    activity2.hideProgressView();
                }

                BaseActivity activity3 = labelResList.get();
                if (activity3 != null) {
                    activity3.showWebServiceError(popup);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
