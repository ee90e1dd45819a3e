/*
 * Click listener whose index chooses the action: index 0 sends marketing consent as granted, and
 * any other index sends it as refused. Both paths take the activity from the presenter's listener
 * and build the success and error callbacks on it, with different mode numbers for each path.
 */
package unnamed;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final ConsentPopupView presenter;

    public IndexedClickListener(ConsentPopupView presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                nr0 listener = this.presenter.listener;
                // getClass null-checks the listener before its activity is read.
                listener.getClass();
                BaseActivity context = listener.a;
                MarketingConsentRequest req = new MarketingConsentRequest();
                req.sendMarketingConsent(
                        true,
                        new SuccessCallback2(context, 0),
                        new RequestErrorCallback(context, 1));
                break;
            }
            default: {
                nr0 listener = this.presenter.listener;
                listener.getClass();
                BaseActivity context = listener.a;
                MarketingConsentRequest req = new MarketingConsentRequest();
                req.sendMarketingConsent(
                        false,
                        new SuccessCallback2(context, 1),
                        new RequestErrorCallback(context, 2));
            }
        }
    }
}
