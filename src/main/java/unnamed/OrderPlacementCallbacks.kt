package unnamed

import com.taldaria.wazirx.models.Order

/** What the buy/sell form asks of the screen that shows it: place the order, or show a validation error. */
interface OrderPlacementCallbacks {
    fun proceedOrder(order: Order)

    fun showError(error: String)
}
