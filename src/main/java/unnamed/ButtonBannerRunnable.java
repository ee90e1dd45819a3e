/*
 * Runnable that holds a ButtonBannerView and a variant and, when run, passes the view to the
 * static ButtonBannerView.l if the variant is 0, or to ButtonBannerView.q for any other value.
 */
package unnamed;

import zendesk.ui.android.common.buttonbanner.ButtonBannerView;

public final class ButtonBannerRunnable implements Runnable {
    public final int variant;
    public final ButtonBannerView view;

    public ButtonBannerRunnable(ButtonBannerView buttonBannerView, int i) {
        this.variant = i;
        this.view = buttonBannerView;
    }

    @Override
    public final void run() {
        int i = this.variant;
        ButtonBannerView bannerView = this.view;
        switch (i) {
            case 0:
                ButtonBannerView.l(bannerView);
                return;
            default:
                ButtonBannerView.q(bannerView);
                return;
        }
    }
}
