package unnamed

import com.taldaria.wazirx.models.Order

/**
 * Told the state of an order after a request on it: the order as the server returned it, or null
 * when the request failed and the order is unchanged.
 */
interface OrderCallback {
    fun onOrderUpdated(order: Order?)
}
