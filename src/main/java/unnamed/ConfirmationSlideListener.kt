package unnamed

import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellConfirmationView

/** The spot order confirmation's slider: a completed slide confirms the view's order to its listener. */
class ConfirmationSlideListener(private val view: BuyNSellConfirmationView) : SlideToActionListener {
    override fun onSlideComplete() {
        view.listener?.actionConfirmed(view.order)
    }
}
