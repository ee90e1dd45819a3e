/*
 * Runs when the slide-to-confirm control finishes on the confirmation view. It records the
 * confirmation, switches the activity's confirmation slider into a loading state with a
 * "confirming" label, and then either places the order or first shows the fee consent popup.
 * Nothing at all happens if the view has no activity.
 */
package com.taldaria.wazirx.views.broker_order;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.StaticConfig;

import unnamed.AnalyticsHolder;
import unnamed.SlideToActionListener;
import unnamed.QbsFeeConsentCallback;
import com.taldaria.wazirx.managers.storage.AppStorageHelper;

public final class OrderConfirmClickListener implements SlideToActionListener {
    // region -- Fields --

    public final BrokerOrderConfirmationView view;

    // endregion

    // region -- Ctors --

    public OrderConfirmClickListener(BrokerOrderConfirmationView view) {
        super();

        this.view = view;
    }

    // endregion

    // region -- Overrides --

    @Override
    public final void onSlideComplete() {
        final Order order = view.order;
        final BrokerOrderBuySellActivity activity = view.activity;
        
        if (activity != null) {
            AnalyticsHolder analytics = AnalyticsHolder.instance;
            if (analytics != null) {
                analytics.mixpanelTracker.trackOrderConfirmed(order);
            }

            // The slider that is updated belongs to the activity's current confirmation view,
            // which is not necessarily this listener's view, and it is skipped when that is null.
            BrokerOrderConfirmationView confirmationView = activity.confirmationView;
            
            if (confirmationView != null) {
                confirmationView.slider.setLoading(true);
                confirmationView.slider.setSliderLabelText(confirmationView.getContext().getString(R.string.bns_message_order_confirming));
            }

            // The consent popup is needed only when a consent config exists, it covers this
            // order's spot exchange, and the user has not yet accepted that config's id.
            StaticConfig.FeeConsentConfig qbsConfig = StaticConfig.FeeConsentConfig.Companion.qbsConsentConfig(activity);
            if (qbsConfig != null && qbsConfig.allowedForExchange(order.getSpotExchangeInfo().getExchange())) {
                if (!AppStorageHelper.INSTANCE.isFeeConsentAccepted(qbsConfig.getId())) {
                    // The popup receives a callback holding the activity and the order, and this
                    // method returns without placing the order.
                    activity.showFeeConsentPopup(qbsConfig, true, order, new QbsFeeConsentCallback(activity, order));
                    return;
                }
            }
            // This is reached when no consent applies or consent was already accepted.
            activity.placeOrder(order);
        }
    }

    // endregion
}
