package unnamed;

import kotlin.jvm.functions.Function0;

public final class InAppLogMessage implements Function0 {

    @Override
    public Object invoke() {
        // Text is built on each invoke, not at construction, so the tag and campaign id are read
        // at call time.
        switch(this.index) {
            case 0:
                // Builds one of two log lines about a web view client, chosen by index: 0 reports
                // a received error with the campaign id, and any other index reports that focus is
                // being requested once the page finishes.
                return this.campaign.tag + " onReceivedError() : for campaign: " + this.campaign.payload.campaignId;
            default:
                return CurrencyFormatter.appendTwoStrings(new StringBuilder(),
                        this.campaign.tag, " onPageFinished() : Requesting Focus for HTML InApp WebView");
        }
    }

    public final int index;
    public final InAppWebViewClient campaign;

    public InAppLogMessage(InAppWebViewClient campaign, int index) {

        this.index = index;
        this.campaign = campaign;
    }

}
