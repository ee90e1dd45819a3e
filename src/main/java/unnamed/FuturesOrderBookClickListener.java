/*
 * One click listener serves four order-book controls of FuturesTradeOrderBook, chosen by the
 * action code given at construction. Code 0 copies the last traded price into the buy/sell form of
 * the hosting terminal. Code 1 shows a themed info dialog about mark price. Code 2 forwards to
 * onViewTypeClick, and any other code forwards to onOrderBookModeClick. The listener reached
 * through orderBook.getListener() is shared by the first two paths.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeOrderBook;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal;

import java.math.BigDecimal;

public final class FuturesOrderBookClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed for the listener's lifetime, so each control
     * needs its own instance.
     */
    public final int action;
    public final FuturesTradeOrderBook orderBook;

    public FuturesOrderBookClickListener(FuturesTradeOrderBook futuresTradeOrderBook, int n) {
        this.action = n;
        orderBook = futuresTradeOrderBook;
    }

    @Override
    public final void onClick(View view) {
        Object lastTradePriceSource;
        int n = this.action;
        // Each branch reads the listener afresh, so a listener attached after this object was
        // created is still used.
        switch (n) {
            case 0: {
                BigDecimal bigDecimal = orderBook.lastPrice;
                // Nothing happens until a last price exists and a listener is attached. The
                // listener must be a FuturesOrderBookOwner (the hosting FuturesTradeTerminal), or the cast
                // throws ClassCastException.
                if (bigDecimal != null && (lastTradePriceSource = orderBook.getListener()) != null) {
                    com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm form = ((FuturesOrderBookOwner) lastTradePriceSource).target.getBinding().buySellForm;
                    // The price goes into a limit order on the form's current side.
                    form.prepareOrder(bigDecimal, form.order != null ? form.order.getTransactionType() : com.taldaria.wazirx.models.OrderTransactionType.BUY);
                }
                break;
            }
            case 1: {
                // Shows the mark price info dialog
                lastTradePriceSource = orderBook.getListener();
                // With no listener attached the click does nothing; the cast below has the same
                // type requirement as code 0.
                if (lastTradePriceSource != null) {
                    FuturesTradeTerminal terminal = ((FuturesOrderBookOwner) lastTradePriceSource).target;
                    AppDialogBuilder dialog = new AppDialogBuilder(terminal.getContext());
                    DialogParams config = dialog.target;
                    config.title = terminal.getContext().getString(R.string.mark_price);
                    config.message = terminal.getContext().getString(R.string.futures_mark_price_info_message);
                    // Colors come from theme attributes of the terminal's context, so the dialog
                    // follows the active theme.
                    config.backgroundColor = ThemeUtils.resolveColor(terminal.getContext(), R.attr.main_bg_primary);
                    config.titleColor = ThemeUtils.resolveColor(terminal.getContext(), R.attr.main_text_primary);
                    config.messageColor = ThemeUtils.resolveColor(terminal.getContext(), R.attr.main_text_secondary);
                    Context context = terminal.getContext();
                    // Converts 16 dp to pixels and truncates, e.g. density 2.75 gives 44.
                    config.cornerRadius = (int) (16.0F * context.getResources().getDisplayMetrics().density);
                    String done = terminal.getContext().getString(R.string.done);
                    // The single button only dismisses the dialog.
                    dialog.addButton(done, ThemeUtils.resolveColor(terminal.getContext(), R.attr.main_text_primary),
                            ThemeUtils.resolveColor(terminal.getContext(), R.attr.main_bg_tertiary), AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED, (d, which) -> d.dismiss());
                    dialog.build().show();
                }
                break;
            }
            case 2: {
                orderBook.onViewTypeClick(view);
                break;
            }
            // Catches code 3 and every other unmatched value.
            default: {
                orderBook.onOrderBookModeClick(view);
            }
        }
    }
}
