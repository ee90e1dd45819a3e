/*
 * Reports the result of an address verification request to the presenter's view. Both outcomes
 * undo the loading state in the same order: hide the loading layout, show the content, turn off
 * keep-screen-on, then show a message. On failure the message is the error title; on success it is
 * the response message. The view is fetched again before each step, and a step is skipped when the
 * view is null.
 */
package unnamed;

import android.view.View;


import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationStepsActivity;
import com.taldaria.wazirx.webservices.wallet.models.WalletVerificationResponse;

public final class VerificationResultCallback implements DeleteAddressCallback, WebServiceCallback {
    /**
     * Its target must be an AddressVerificationPresenter, because both callbacks cast it.
     */
    public final DocCallback callbackRef;

    public VerificationResultCallback(DocCallback docCallback) {
        this.callbackRef = docCallback;
    }

    @Override
    public void onFailure(ApiError apiError) {
        BasePresenter presenter = (AddressVerificationPresenter) this.callbackRef.target;
        AddressVerificationView addressVerificationView = (AddressVerificationView) presenter.getView();
        if (addressVerificationView != null) {
            // The view is cast to AddressVerificationStepsActivity, so any other view
            // implementation would throw ClassCastException here.
            AddressVerificationStepsActivity addressVerificationStepsActivity = (AddressVerificationStepsActivity) addressVerificationView;
            addressVerificationStepsActivity.getBinding().loadingLayout.container.setVisibility(View.GONE);
            addressVerificationStepsActivity.getBinding().contentLayout.setVisibility(View.VISIBLE);
        }
        // Keep-screen-on is cleared through the BaseView interface, so this step needs no activity
        // cast.
        BaseView baseView = (AddressVerificationView) presenter.getView();
        if (baseView != null) {
            baseView.setKeepScreenOn(Boolean.FALSE);
        }
        AddressVerificationView addressVerificationView3 = (AddressVerificationView) presenter.getView();
        if (addressVerificationView3 != null) {
            BaseActivity baseActivity = (AddressVerificationStepsActivity) addressVerificationView3;
            baseActivity.showMessage(NotificationType.FAILURE, apiError.title, new ShowMessageAction(false, baseActivity, 0));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        WalletVerificationResponse walletVerificationResponse = (WalletVerificationResponse) obj;
        BasePresenter presenter = (AddressVerificationPresenter) this.callbackRef.target;
        AddressVerificationView addressVerificationView = (AddressVerificationView) presenter.getView();
        if (addressVerificationView != null) {
            AddressVerificationStepsActivity addressVerificationStepsActivity = (AddressVerificationStepsActivity) addressVerificationView;
            addressVerificationStepsActivity.getBinding().loadingLayout.container.setVisibility(View.GONE);
            addressVerificationStepsActivity.getBinding().contentLayout.setVisibility(View.VISIBLE);
        }
        BaseView baseView = (AddressVerificationView) presenter.getView();
        if (baseView != null) {
            baseView.setKeepScreenOn(Boolean.FALSE);
        }
        AddressVerificationView addressVerificationView3 = (AddressVerificationView) presenter.getView();
        if (addressVerificationView3 != null) {
            // The message text comes from the response; the SuccessMessageAction receives the
            // activity and 1.
            String message = walletVerificationResponse.getMessage();
            AddressVerificationStepsActivity addressVerificationStepsActivity2 = (AddressVerificationStepsActivity) addressVerificationView3;
            addressVerificationStepsActivity2.showSuccessMessage(message, new SuccessMessageAction(addressVerificationStepsActivity2, 1));
        }
    }
}
