/*
 * Thin wrappers over platform calls: reporting an autofill visibility change for a virtual child
 * of a view, and showing a safe-browsing interstitial.
 */
package unnamed;

import android.view.View;
import android.view.autofill.AutofillManager;
import android.webkit.SafeBrowsingResponse;

public abstract class ViewCompatHelper {
    public static void notifyVisibilityChanged(View view, AutofillManager manager, int virtualId, boolean visible) {
        manager.notifyViewVisibilityChanged(view, virtualId, visible);
    }

    public static void showSafeBrowsingInterstitial(SafeBrowsingResponse response) {
        // Passing true lets the interstitial offer reporting.
        response.showInterstitial(true);
    }
}
