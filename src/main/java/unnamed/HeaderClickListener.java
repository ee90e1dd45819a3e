/*
 * Click listener for the TradeListHeader controls; the action code given to the constructor picks
 * what a click does. Codes 0 and 1 load open orders or funds in the trade fragment. Code 2 opens a
 * dialog built from the cancel-all string resources, and any other code flips the stored market
 * filter and reloads open orders. Each path reaches the TradeFragment by casting the header's
 * listener to TradeFragmentHolder, and skips the fragment work when no listener is set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragmentHolder;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeListHeader;

import java.util.Arrays;

import kotlin.Lazy;

public final class HeaderClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 2, negatives included, takes the default branch and toggles the
     * market filter.
     */
    public final int action;
    public final TradeListHeader header;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        TradeListHeader header = this.header;
        switch (action) {
            case 0:
                TradeListHeaderListener listener = header.getListener();
                if (listener != null) {
                    TradeFragment fragment = ((TradeFragmentHolder) listener).fragment;
                    // The reload is skipped when open orders is already the selected tab.
                    if (fragment.getSelectedInfoTab() != TradeFragment.InfoTab.OPEN_ORDERS) {
                        fragment.loadOpenOrders(false);
                    }
                }
                // Feedback runs even without a listener, and goes to the header binding's
                // open-orders button rather than to the clicked view.
                ViewFeedback.perform(header.getBinding().openOrdersButton);
                return;
            case 1:
                TradeListHeaderListener listener2 = header.getListener();
                if (listener2 != null) {
                    TradeFragment fragment = ((TradeFragmentHolder) listener2).fragment;
                    // The reload is skipped when funds is already the selected tab.
                    if (fragment.getSelectedInfoTab() != TradeFragment.InfoTab.FUNDS) {
                        fragment.loadFunds(false);
                    }
                }
                // As in case 0, feedback targets the binding's funds button whether or not a
                // listener exists.
                ViewFeedback.perform(header.getBinding().fundsButton);
                return;
            case 2:
                TradeListHeaderListener listener3 = header.getListener();
                if (listener3 != null) {
                    TradeFragment fragment = ((TradeFragmentHolder) listener3).fragment;
                    Context context = fragment.getContext();
                    Lazy lazyInstance = ServiceLocator.lazyInstance;
                    // The dialog uses the theme resource id of ServiceLocator's shared instance.
                    AppDialogBuilder customDialogBuilder = new AppDialogBuilder(context, ServiceLocator.getInstance().themeResId);
                    customDialogBuilder.setTitleRes(R.string.bns_message_order_cancel_all_confirmation);
                    // The message area is styled directly on the builder's params: a message
                    // style, a text colour and a background colour resolved from theme attributes,
                    // and an outer margin whose dimension value is truncated to int.
                    Object alertParams = customDialogBuilder.params;
                    ((DialogParams) alertParams).messageStyle = 3;
                    ((DialogParams) alertParams).messageTextColor = BackgroundStyler.resolveThemeColor(fragment.getContext(), R.attr.main_text_secondary);
                    ((DialogParams) alertParams).backgroundColor = BackgroundStyler.resolveThemeColor(fragment.getContext(), R.attr.main_bg_primary);
                    ((DialogParams) alertParams).outerMargin = (int) fragment.getResources().getDimension(R.dimen.alert_outer_margin);
                    // The market-specific button is added only when an exchange is selected;
                    // otherwise the dialog offers only the cancel-all and close buttons.
                    MarketExchange exchange = fragment.getSelectedExchange();
                    if (exchange != null) {
                        String labelFormat = fragment.getString(R.string.cancel_all_open_market_orders);
                        // The label fills the cancel_all_open_market_orders format with the base
                        // currency and upper-cases it; for example, base currency btc in a one-%s
                        // format produces the text with BTC. Arrays.copyOf only wraps that value
                        // as a one-element argument array. Pressing the button calls
                        // loadOrdersForSymbol with the exchange code and then dismisses the
                        // dialog.
                        customDialogBuilder.addButton(CurrencyFormatter.toUpperCaseDefault(String.format(labelFormat, Arrays.copyOf(new Object[]{exchange.getBaseCurrency()}, 1))), BackgroundStyler.resolveThemeColor(fragment.getContext(), R.attr.danger_text_onPrimary), BackgroundStyler.resolveThemeColor(fragment.getContext(), R.attr.danger_bg_primary), AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED, (dialog, which) -> { fragment.loadOrdersForSymbol(exchange.getExchangeCode()); dialog.dismiss(); });
                    }
                    // The cancel-all button hands its press to a DialogConfirmClickListener built
                    // from the fragment.
                    customDialogBuilder.addButton(CommonUtils2.toUpperCaseDefault(fragment.getString(R.string.cancel_all_open_orders)), BackgroundStyler.resolveThemeColor(fragment.getContext(), R.attr.danger_text_onPrimary), BackgroundStyler.resolveThemeColor(fragment.getContext(), R.attr.danger_bg_primary), AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED, new DialogConfirmClickListener(fragment, 9));
                    // Close uses the default style, primary text and tertiary background colours,
                    // with a DismissDialogListener as its handler.
                    customDialogBuilder.addButton(CommonUtils2.toUpperCaseDefault(fragment.getString(R.string.close)), BackgroundStyler.resolveThemeColor(fragment.getContext(), R.attr.main_text_primary), BackgroundStyler.resolveThemeColor(fragment.getContext(), R.attr.main_bg_tertiary), AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED, new DismissDialogListener(27));
                    // Shown only when a listener exists; without one this case does nothing at
                    // all.
                    customDialogBuilder.createDialog().show();
                }
                return;
            default:
                TradeListHeaderListener listener4 = header.getListener();
                if (listener4 != null) {
                    TradeFragment fragment = ((TradeFragmentHolder) listener4).fragment;
                    // The stored value is the inverse of the header's current state; for example,
                    // an applied filter (true) stores "false".
                    boolean filterApplied = !header.getOrdersMarketFilterApplied();
                    SharedPreferences preferences = AppPreferenceStore.preferences;
                    // Saved as the string "true" or "false" under the orders market filter key;
                    // reloading open orders afterwards applies it.
                    AppPreferenceStore.setString("WazirX_Orders_Market_Filter", String.valueOf(filterApplied));
                    fragment.loadOpenOrders(false);
                }
                // Unlike cases 0 and 1, feedback goes to the clicked view itself, and it runs even
                // without a listener.
                ViewFeedback.perform(view);
                return;
        }
    }

    public HeaderClickListener(TradeListHeader header, int action) {
        this.action = action;
        this.header = header;
    }
}
