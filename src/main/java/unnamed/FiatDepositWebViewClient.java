package unnamed;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.taldaria.wazirx.views.wallet.fiat.deposit.FiatDepositActivity;

public final class FiatDepositWebViewClient extends WebPageHandler {
    public static final String SUCCESS_URL_PREFIX;
    static {
        SUCCESS_URL_PREFIX = "exampleapp://";
    }

    @Override
    public final void onUrlChanged(String url) {
        super.onUrlChanged(url);
        // Only URLs with the app's scheme are handled, and only while the handler is active.
        if (!url.startsWith(SUCCESS_URL_PREFIX) || !super.isActive()) {
            return;
        }
        Uri uriFromString = Uri.parse(url);
        // parseBoolean gives false for a missing parameter or any value other than "true"
        // (case-insensitive). Such callbacks are ignored.
        if (!Boolean.parseBoolean(uriFromString.getQueryParameter("success"))) {
            return;
        }
        // With a message, loading stops and the web view is hidden before the message is shown.
        // Without one, the activity just finishes; with one, it finishes once the message closes.
        if (uriFromString.getQueryParameterNames().contains("message")) {
            String message = uriFromString.getQueryParameter("message");
            FiatDepositActivity activity = (FiatDepositActivity) super.getActivity();
            WebView webView = activity.getWebView();
            if (webView != null) {
                webView.stopLoading();
            }
            View webViewContainer = activity.getWebView();
            if (webViewContainer != null) {
                webViewContainer.setVisibility(View.INVISIBLE);
            }
            activity.showSuccessMessage(message, dialog -> activity.finish());
            return;
        }
        ((FiatDepositActivity) super.getActivity()).finish();
    }
}
