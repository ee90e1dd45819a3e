/*
 * Handles clicks on the address-verification consent screen, with one listener class shared by
 * several buttons and the action code given at construction choosing what a click does. Code 0
 * closes the screen, 1 returns the picked consent file to the caller, 2 loads the consent template
 * into a new WebView with a ConsentPrintWebViewClient, and 3 opens the system document picker. Any
 * other code clears the picked file and shows the upload button again. Every branch reads or
 * writes state held on the activity, so the uri, config, template and result launcher there are
 * shared with these clicks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.models.AddressBookVerificationConfig;
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationConsentActivity;

public final class AddressConsentClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values other than 0 to 3 all fall through to the reset
     * branch.
     */
    public final int action;
    public final AddressVerificationConsentActivity activity;

    public AddressConsentClickListener(AddressVerificationConsentActivity addressVerificationConsentActivity, int i) {
        this.action = i;
        this.activity = addressVerificationConsentActivity;
    }

    @Override
    public final void onClick(View view) {
        AddressVerificationConsentActivity addressVerificationConsentActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = AddressVerificationConsentActivity.DEFAULT_REQUEST_ID;
                addressVerificationConsentActivity.finish();
                return;
            case 1:
                Intent intent;
                // The file is accepted only when a uri was picked and FilePathResolver gives a
                // path for it; the result extra carries the uri string, not the resolved path.
                Uri uri = addressVerificationConsentActivity.uri;
                if (uri != null) {
                    String resolvePath = FilePathResolver.resolvePath(uri);
                    if (resolvePath != null) {
                        intent = new Intent();
                        intent.putExtra("param_consent_file", String.valueOf(addressVerificationConsentActivity.uri));
                        addressVerificationConsentActivity.setResult(Activity.RESULT_OK, intent);
                        addressVerificationConsentActivity.finish();
                        return;
                    }
                }
                // Reached when no file was picked or its path can't be resolved: the error is
                // shown and the tertiary button shaken, and the screen stays open.
                addressVerificationConsentActivity.showValidationError(addressVerificationConsentActivity.getString(R.string.address_verification_consent_file_missing));
                android.widget.TextView textViewPlus = addressVerificationConsentActivity.getBinding().tertiaryButton;
                addressVerificationConsentActivity.errorShake(textViewPlus);
                return;
            case 2:
                AddressBookVerificationConfig verificationConfig = addressVerificationConsentActivity.verificationConfig;
                // Nothing happens unless both the verification config and the consent template are
                // present; the config is only checked for null here.
                if (verificationConfig != null) {
                    String str = addressVerificationConsentActivity.consentTemplate;
                    if (str != null) {
                        // Each click creates a fresh WebView and stores it on the activity,
                        // replacing any earlier one, so it stays referenced while it loads.
                        addressVerificationConsentActivity.webView = new WebView(addressVerificationConsentActivity);
                        addressVerificationConsentActivity.webView.setWebViewClient(new ConsentPrintWebViewClient(addressVerificationConsentActivity));
                        WebView webView = addressVerificationConsentActivity.webView;
                        if (webView != null) {
                            // With a null base URL, relative links in the template have no base;
                            // the content is handed over as UTF-8 HTML.
                            webView.loadDataWithBaseURL(null, str, "text/HTML", "UTF-8", null);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                i = AddressVerificationConsentActivity.DEFAULT_REQUEST_ID;
                intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                String[] strArr = new String[]{"application/pdf", "image/*"};
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", strArr);
                addressVerificationConsentActivity.resultLauncher.launch(intent);
                return;
            default:
                // Once uri is cleared, a later code-1 click fails validation until a new file is
                // picked; the step-three status and done marker are hidden and the pick button is
                // shown again.
                addressVerificationConsentActivity.uri = null;
                addressVerificationConsentActivity.getBinding().stepThreeStatus.setText("");
                addressVerificationConsentActivity.getBinding().stepThreeDone.clearAnimation();
                addressVerificationConsentActivity.getBinding().stepThreeDone.setVisibility(View.GONE);
                addressVerificationConsentActivity.getBinding().tertiaryButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
