package unnamed;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationConsentActivity;

/**
 * The off-screen WebView that renders the address verification consent template: once the page
 * has loaded it goes to the system print service, so the user can save (or print) the form to sign
 * and upload it.
 */
public final class ConsentPrintWebViewClient extends WebViewClient {
    public final AddressVerificationConsentActivity activity;

    public ConsentPrintWebViewClient(AddressVerificationConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        if (printManager == null) {
            return;
        }
        String jobName = "Address verification consent";
        PrintDocumentAdapter adapter = view.createPrintDocumentAdapter(jobName);
        printManager.print(jobName, adapter, new PrintAttributes.Builder().build());
    }
}
