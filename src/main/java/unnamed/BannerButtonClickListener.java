/*
 * Forwards a click to one of five static ButtonBannerView handlers, passing the banner and the
 * clicked view, with the handler chosen by the index fixed at construction.
 */
package unnamed;

import android.view.View;

import zendesk.ui.android.common.buttonbanner.ButtonBannerView;

public final class BannerButtonClickListener implements android.view.View.OnClickListener {

    public final ButtonBannerView bannerView;
    public final int index;

    public BannerButtonClickListener(ButtonBannerView view, int i) {
        index = i;
        bannerView = view;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 3 each have their own handler; any other value, negative ones included,
        // falls to n.
        switch(index) {
            case 0: // '\0'
                ButtonBannerView.r(bannerView, view);
                return;
    
            case 1: // '\001'
                ButtonBannerView.p(bannerView, view);
                return;
    
            case 2: // '\002'
                ButtonBannerView.j(bannerView, view);
                return;

            case 3: // '\003'
                ButtonBannerView.o(bannerView, view);
                return;
     
            default:
                ButtonBannerView.n(bannerView, view);
                return;
        }
    }
}
