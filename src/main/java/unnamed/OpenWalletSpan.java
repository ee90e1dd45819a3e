/*
 * Clickable text span that runs an open-wallet action for its URL when tapped, using the order
 * view's context, and then finishes that view's activity. It draws without an underline.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.taldaria.wazirx.models.action.OpenWalletAction;
import com.taldaria.wazirx.views.broker_order.BrokerOrderInProgressView;

public final class OpenWalletSpan extends ClickableSpan
{
    public final BrokerOrderInProgressView orderView;
    public final String walletUrl;

    public OpenWalletSpan(BrokerOrderInProgressView orderView, String walletUrl)
    {
        this.orderView = orderView;
        this.walletUrl = walletUrl;
    }

    @Override
    public final void onClick(View v)
    {
        Context context = this.orderView.getContext();
        OpenWalletAction action = new OpenWalletAction(walletUrl);
        action.trigger(context, null, null);
        // The view's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        activity.finish();
    }

    @Override
    public final void updateDrawState(TextPaint ds)
    {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
