/*
 * Implements the order-result callback as a Kotlin Function1 that always returns Unit. Mode 0 does
 * several things with a placement response: it records analytics, parses the JSON into an Order,
 * replaces the activity's bottom sheet with a freshly built in-progress view that has an
 * autocancel countdown, starts polling and awards points. Other modes pass each polled Order to
 * the activity. When the payload is the countdown timer, they also fill the progress bar and post
 * a follow-up runnable while the order is still open. The activity is always obtained from the
 * presenter's getView, cast to BrokerOrderBuySellActivity.
 */
package com.taldaria.wazirx.views.broker_order;

import unnamed.GsonUtils;
import unnamed.AppDialogBuilder;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.BrokerExchange;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.ExchangeInfo;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.OrderTransactionType;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.RetryLimitRunnable;
import unnamed.AnalyticsHolder;
import unnamed.AppSessionManager;
import unnamed.BasePresenter3;
import unnamed.BrokerOrderBinder;
import unnamed.CommonUtils2;
import unnamed.DialogDismissListener;
import unnamed.DialogParams;
import unnamed.DialogType;
import unnamed.EventBundles;
import unnamed.MixpanelTracker;
import unnamed.PressScaleTouchListener;
import unnamed.ServiceLocator;

/**
 * Callback for broker-order results. Mode 0 handles the response to placing an order: the payload
 * is the placed Order and the response is JSON text. Any other mode handles a polled Order, with a
 * OrderCountdownTimer (the autocancel countdown) or null as payload.
 */
@SuppressWarnings("NullableProblems")
public final class OrderStatusCallback implements Function1 {

    // region -- Fields --

    public final int mode;

    /**
     * Its type depends on mode, Order for mode 0 and OrderCountdownTimer or null otherwise; the
     * wrong type fails with ClassCastException in invoke.
     */
    public final Object payload;

    /**
     * Presenter whose getView supplies the activity; each branch checks that activity for null
     * before using it.
     */
    public final BrokerOrderBinder activityRef;

    // endregion

    // region -- Ctors --

    public OrderStatusCallback(Object payload, BrokerOrderBinder presenter, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.activityRef = presenter;
    }

    // endregion

    // region -- Overrides --

    @Override
    public final Object invoke(Object response) {
        switch (mode) {
            // region -- Mode 0 --

            case 0: {
                // Kept so analytics records the order as it was submitted, before the server
                // response replaces it.
                Order placedOrder = (Order) payload;
                BasePresenter3 presenter = activityRef;
                String responseText = (String) response;

                // Placement is tracked before parsing, so it is recorded even when the response
                // yields no Order.
                AnalyticsHolder analytics = AnalyticsHolder.instance;
                if (analytics != null) {
                    MixpanelTracker tracker = analytics.getAnalyticsTracker();
                    if (tracker != null) {
                        tracker.trackOrderPlaced(placedOrder);
                    }
                }

                // A null response text gives init(null). A null result skips all UI and point
                // work, and the method still returns Unit.
                Order order = Order.Companion.init(responseText != null ? GsonUtils.fromJsonMap(responseText) : null);
                if (order != null) {
                    BrokerOrderBuySellActivity activity = (BrokerOrderBuySellActivity) presenter.getView();
                    if (activity != null) {

                        // The previous sheet is dismissed first because a new one is created and
                        // assigned to the same field further down.
                        if (activity.bottomSheet != null) {
                            activity.bottomSheet.dismiss();
                        }

                        // The activity's order is replaced with the server's version even if the
                        // in-progress sheet is never built below.
                        activity.order = order;
                        //Display next screen
                        BrokerExchange exchange = activity.exchange;
                        // The in-progress sheet is built only when the exchange config has both a
                        // base and a quote currency; otherwise the old sheet stays dismissed and
                        // no new one appears.
                        if (exchange != null) {
                            ExchangeInfo config = exchange.getConfig();
                            if (config != null) {
                                CurrencyConfig baseCurrencyConfig = config.getBaseCurrency();
                                if (baseCurrencyConfig != null) {
                                    BrokerExchange quoteExchange = activity.exchange;
                                    if (quoteExchange != null) {
                                        ExchangeInfo quoteConfig = quoteExchange.getConfig();
                                        if (quoteConfig != null) {
                                            CurrencyConfig quoteCurrencyConfig = quoteConfig.getQuoteCurrency();
                                            if (quoteCurrencyConfig != null) {
                                                //find autoCancel time
                                                Lazy instanceLazy = ServiceLocator.instanceLazy;
                                                AppSessionManager settings = ServiceLocator.settings();
                                                // Autocancel seconds are looked up per base/quote
                                                // currency pair; the value is multiplied by 1000
                                                // into a millisecond timeout, so 30 s gives 30000
                                                // and 12.5 s gives 12500, with intValue dropping any
                                                // fraction of a millisecond.
                                                BigDecimal autocancelTime = settings.dynamicConfig.getBrokerAutocancelSeconds(baseCurrencyConfig.getCurrencyType(), quoteCurrencyConfig.getCurrencyType());

                                                BrokerOrderInProgressView orderInProgressView;
                                                orderInProgressView = new BrokerOrderInProgressView(activity);

                                                orderInProgressView.activity = activity;
                                                orderInProgressView.order = order;
                                                // bind to order model, update views.

                                                long orderPollTimeout = autocancelTime.multiply(new BigDecimal(1000)).intValue();
                                                orderInProgressView.exchangeInfo = order.getSpotExchangeInfo();
                                                Context context = orderInProgressView.getContext();
                                                final int themeColor = context == null ? 0 :
                                                        CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.settings().themeResId, new int[]{R.attr.colorAccentDark}, 0, 0);

                                                // For an opaque color such as 0xFF2196F3, "%X" gives
                                                // FF2196F3 and substring(2) strips the alpha byte,
                                                // leaving 2196F3.
                                                orderInProgressView.label = String.format("%X", themeColor).substring(2);

                                                View view = View.inflate(orderInProgressView.getContext(), R.layout.layout_broker_order_status, null);
                                                orderInProgressView.addView(view);
                                                // The layout must be inflated, added and bound
                                                // before the lines below use button, text views and
                                                // images, which are filled in by ButterKnife.
                                                ButterKnife.bind(orderInProgressView, view);
                                                orderInProgressView.button.setOnTouchListener(new PressScaleTouchListener());
                                                orderInProgressView.onOverlayChanged();
                                                // Any transaction type other than BUY gets the sell
                                                // wording here.
                                                if (order.getTransactionType() == OrderTransactionType.BUY) {
                                                    orderInProgressView.orderStatusTextview.setText(orderInProgressView.getContext().getString(R.string.buy_order_inprogress).toUpperCase());
                                                } else {
                                                    orderInProgressView.orderStatusTextview.setText(orderInProgressView.getContext().getString(R.string.sell_order_inprogress).toUpperCase());
                                                }

                                                // The countdown starts at the autocancel timeout; a
                                                // 30000 ms timeout moves the bar down by one per
                                                // second from about 30.
                                                new OrderCountdownTimer(orderInProgressView, orderPollTimeout).start();

                                                // show pending view, start polling
                                                if (orderInProgressView.orderDetails == null) {
                                                    // Pending look: progress, hourglass and background
                                                    // are shown, while the status icon and close button
                                                    // are hidden but keep their space.
                                                    orderInProgressView.indeterminateProgressBar.setVisibility(View.VISIBLE);
                                                    orderInProgressView.hourglassImage.setVisibility(View.VISIBLE);
                                                    orderInProgressView.backgroundImage.setVisibility(View.VISIBLE);
                                                    orderInProgressView.statusImageView.setVisibility(View.INVISIBLE);
                                                    orderInProgressView.closeButton.setVisibility(View.INVISIBLE);
                                                    // show down price bg

                                                    orderInProgressView.tintButton(orderInProgressView.button.getContext(), R.color.widget_item_price_down);

                                                    // show notification message
                                                    orderInProgressView.orderAmountTextview.setText(orderInProgressView.getContext().getString(R.string.notified_msg));

                                                    // show cancel order button
                                                    orderInProgressView.button.setText(orderInProgressView.getContext().getString(R.string.cancel_open_order));
                                                    orderInProgressView.button.setVisibility(View.VISIBLE);
                                                    // Marking the view PENDING makes
                                                    // OrderActionClickListener treat a button press as
                                                    // CANCEL_ORDER.
                                                    orderInProgressView.setOrderState(Order.OrderState.PENDING);
                                                    // Polling starts with false and no timer, unlike the
                                                    // countdown's final call, which passes true and
                                                    // itself.
                                                    activity.startOrderPolling(false, null);
                                                }


                                                // The click listener is attached after the state is
                                                // set, because it reads the order state on each
                                                // click.
                                                orderInProgressView.button.setOnClickListener(new OrderActionClickListener(orderInProgressView));
                                                // Stored before setAnchorView, which is given the
                                                // activity's field rather than the local.
                                                activity.inProgressView = orderInProgressView;
                                                AppDialogBuilder builder = new AppDialogBuilder(activity, ServiceLocator.settings().themeResId);
                                                builder.params.dialogType = DialogType.BOTTOM_SHEET;
                                                builder.setAnchorView(activity.inProgressView);
                                                DialogParams params = builder.params;
                                                params.gravity = 0;
                                                // With autoDismiss off and a dedicated dismiss
                                                // listener, the sheet stays until it is closed
                                                // explicitly, and it is kept in activity.bottomSheet
                                                // so a later response can dismiss it.
                                                params.autoDismiss = false;
                                                int backgroundColor = CommonUtils2.getThemeColor(activity.getTheme(), ServiceLocator.settings().themeResId, new int[]{R.attr.main_bg_primary}, 0, 0);
                                                params.backgroundColor = backgroundColor;
                                                params.dismissListener = new DialogDismissListener(7);
                                                activity.bottomSheet = builder.createDialog();
                                                activity.bottomSheet.show();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Both BUY and SELL add 15 points. Any other transaction type throws
                    // NoWhenBranchMatchedException, and this runs for every parsed order, even
                    // when the sheet was not built.
                    switch (order.getTransactionType()) {
                        // region -- BUY --

                        case BUY: {
                            EventBundles.getInstance().addPoints(15);
                            break;
                        }
                        // endregion

                        // region -- SELL --

                        case SELL: {
                            EventBundles.getInstance().addPoints(15);
                            break;
                        }

                        // endregion

                        // region -- Else --

                        default: {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        // endregion
                    }
                }

                return Unit.INSTANCE;
            }
            // endregion

            // region -- Other modes --

            default: {
                // Non-null only when the poll was triggered by the countdown's onFinish.
                OrderCountdownTimer stopPollingCallback = (OrderCountdownTimer) payload;
                BasePresenter3 presenter = activityRef;
                Order order = (Order) response;

                if (order != null) {
                    BrokerOrderBuySellActivity activity = (BrokerOrderBuySellActivity) presenter.getView();

                    if (activity != null) {
                        // Every non-null polled order reaches the activity, whether or not a timer
                        // payload is present.
                        activity.updateOrderStatus(order);

                    }
                }


                if (stopPollingCallback != null) {
                    final BrokerOrderInProgressView orderInProgressView = stopPollingCallback.view;

                    // The activity is taken from the in-progress view, not from the presenter used
                    // above.
                    Activity activity = orderInProgressView.activity;
                    // fill the progress bar
                    orderInProgressView.indeterminateProgressBar.setProgress(100);

                    // order still open: run the follow-up action on the UI thread
                    Order.OrderState orderState = order != null ? order.getState() : null;
                    if (orderState != Order.OrderState.DONE && orderState != Order.OrderState.CANCEL && !activity.isFinishing()) {


                        // The runnable is posted to the UI thread because the progress and
                        // follow-up work touch views.
                        activity.runOnUiThread(new RetryLimitRunnable((BrokerOrderBuySellActivity) activity));

                    }
                }

                return Unit.INSTANCE;
            }
            // endregion
        }
    }

    // endregion

}
