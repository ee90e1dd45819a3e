/*
 * Builds in-app log messages on demand. Each instance holds a case index and an HtmlViewEngine,
 * and invoke() picks one message by that index. The host's fields are read only when invoke()
 * runs, so a message shows the host's state at that moment, not at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InAppLogSupplier implements Function0 {
    public final int caseIndex;
    public final HtmlViewEngine host;

    public InAppLogSupplier(HtmlViewEngine hOTRemover, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.host = hOTRemover;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return StringConcat.append(new StringBuilder(), this.host.tag, " setUpWebView() : will create web view.");
            case 1:
                return StringConcat.append(new StringBuilder(), this.host.tag, " createWebView() : ");
            case 2:
                return this.host.tag + " createInApp() : Will try to create in-app view for campaign-id: " + this.host.payload.campaignId;
            case 3:
                return this.host.tag + " createInApp() : Device Dimensions: " + this.host.viewModel + ", status bar height: " + this.host.text;
            case 4:
                return StringConcat.append(new StringBuilder(), this.host.tag, " downloadAssets() : No assets to download.");
            default:
                // Any index other than 0 to 4, including negative ones, ends up here.
                return StringConcat.append(new StringBuilder(), this.host.tag, " downloadAssets() : Assets download failed, cannot show inapp.");
        }
    }
}
