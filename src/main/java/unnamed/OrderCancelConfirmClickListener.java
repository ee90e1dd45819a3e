/*
 * Chooses an action on each click from the held order's state. For an open order it builds a
 * confirmation dialog with two buttons. The cancel button creates the shared OrderBookModeStore if
 * there is none yet, asks it to cancel the order, and passes OrderListCancelCallback to be told
 * the result. The close button only dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.OrderBookMode;

/**
 * The status button of an order row in the orders list: an open order (IDLE or WAIT) asks
 * whether to cancel it, and cancelling sends the cancel and reloads the list; any other order
 * opens its details.
 */
public final class OrderCancelConfirmClickListener implements View.OnClickListener {
    public final Order order;
    public final OrderListAdapter adapter;
    public final Context context;

    public OrderCancelConfirmClickListener(Order order, OrderListAdapter adapter, Context context) {
        this.order = order;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Order orderModel = this.order;
        Order.OrderState orderState = orderModel.getState();
        // Only IDLE and WAIT count as open; every other state, including null, takes the details
        // branch.
        if (orderState == Order.OrderState.IDLE || orderState == Order.OrderState.WAIT) {
            RefreshableListFragment fragment = adapter.fragment;
            // Without a fragment no dialog can be built, so the click is dropped with no feedback.
            if (fragment == null) {
                return;
            }
            Context safeContext2 = fragment.getContext();
            // getContext is null while the fragment is not attached; that case also ends the click
            // silently.
            if (safeContext2 == null) {
                return;
            }
            int theme = ServiceLocator.get().getAlertTheme();
            AppDialogBuilder alertDialogBuilder = new AppDialogBuilder(safeContext2, theme);
            alertDialogBuilder.setTitleRes(R.string.bns_message_order_cancel_confirmation);
            alertDialogBuilder.target.animationStyle = 3;
            alertDialogBuilder.target.width = ThemeUtils.resolveThemeColor(safeContext2, R.attr.colorTextSecondary);
            alertDialogBuilder.target.textColor = ThemeUtils.resolveThemeColor(safeContext2, R.attr.colorBackgroundWhite);
            // getDimension already returns pixels; the cast truncates any fraction.
            alertDialogBuilder.target.gravity = (int) fragment.getResources().getDimension(R.dimen.alert_outer_margin);
            // 16 dp converted to pixels with the display density, truncated; for example, density
            // 3.0 gives 48.
            alertDialogBuilder.target.dimAmount = (int) (16.0F * safeContext2.getResources().getDisplayMetrics().density);
            String cancelOpenOrder = CommonUtils2.toUpperCaseDefault(fragment.getString(R.string.cancel_open_order));
            // The cancel label is drawn in the primary text colour on the theme's sell colour.
            alertDialogBuilder.addButton(cancelOpenOrder, ThemeUtils.resolveThemeColor(safeContext2, R.attr.colorTextPrimary),
                    ThemeUtils.resolveThemeColor(safeContext2, R.attr.sell), AppDialog.DialogButtonStyle.NEGATIVE,
                    AppDialog.DialogGravity.JUSTIFIED, (dialog, which) -> {
                        // The store is created once, with the order book mode read from the preferences.
                        if (OrderBookModeStore.getInstance() == null) {
                            OrderBookModeStore store = new OrderBookModeStore();
                            store.setEnabled(true);
                            store.setMode(OrderBookMode.Companion.find(AppPreferenceStore.getString("Wazirx_Order_Book_Mode")));
                            OrderBookModeStore.setInstance(store);
                        }
                        // The cancel goes through whichever store is shared at this point. The
                        // list fragment learns the outcome only through OrderListCancelCallback.
                        OrderBookModeStore.getInstance().cancelOrder(orderModel, new OrderListCancelCallback(fragment));
                        // The dialog closes as soon as cancelOrder returns, without waiting for
                        // the callback.
                        dialog.dismiss();
                    });
            String closeString = CommonUtils2.toUpperCaseDefault(fragment.getString(R.string.close));
            alertDialogBuilder.addButton(closeString, ThemeUtils.resolveThemeColor(safeContext2, R.attr.colorTextSecondary),
                    ThemeUtils.resolveThemeColor(safeContext2, R.attr.colorDefault), AppDialog.DialogButtonStyle.DEFAULT,
                    AppDialog.DialogGravity.JUSTIFIED, (dialog, which) -> dialog.dismiss());
            alertDialogBuilder.createDialog().show();
        } else {
            // This branch uses the listener's own context, so it does not need the fragment that
            // the cancel branch checks for.
            TransactionItemViewHolder.openOrderDetailIfFinished(context, orderModel);
        }
    }
}
