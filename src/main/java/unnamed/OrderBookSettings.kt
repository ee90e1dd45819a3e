package unnamed

import com.taldaria.wazirx.models.OrderBookMode

/**
 * The shared order book settings (OrderBookModeStore), created on first use with the saved order
 * book mode, the same way the order screens create it inline.
 */
object OrderBookSettings {
    @JvmStatic
    fun getInstance(): OrderBookModeStore {
        OrderBookModeStore.instance?.let { return it }
        val store = OrderBookModeStore()
        store.futuresMode = true
        store.mode = OrderBookMode.find(AppPreferenceStore.getString(OrderBookModeStore.PREFERENCE_KEY))
        OrderBookModeStore.instance = store
        return store
    }
}
