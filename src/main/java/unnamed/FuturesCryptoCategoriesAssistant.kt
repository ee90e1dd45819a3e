package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.futures.FuturesCryptoCategory
import java.util.concurrent.ConcurrentHashMap

/**
 * The futures crypto categories of each futures market group (its code, e.g. "usdt"): the
 * configured categories that at least one of the group's contracts belongs to, in config order.
 * Rebuilt whenever the futures exchanges are updated; the session unregisters [receiver] when it
 * replaces this assistant.
 */
class FuturesCryptoCategoriesAssistant(val configManager: AppSessionManager) {

    /** Categories by lower-case group code. */
    val categoriesByCode: ConcurrentHashMap<String, List<FuturesCryptoCategory>> = ConcurrentHashMap()

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            rebuild()
        }
    }

    init {
        rebuild()
        LocalBroadcastManager.getInstance(WazirApp.application())
            .registerReceiver(receiver, IntentFilter("Futures_Exchanges_Updated"))
    }

    fun getCategoriesForCode(code: String): List<FuturesCryptoCategory> = categoriesByCode[code.lowercase()] ?: emptyList()

    /** The category picked in each market list, by the list's bucket key (kept for the session). */
    val selectedCategoryIds: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    fun saveSelectedCategory(categoryId: Int, bucketKey: String) {
        selectedCategoryIds[bucketKey] = categoryId
    }

    fun getSelectedCategory(bucketKey: String): Int? = selectedCategoryIds[bucketKey]

    fun rebuild() {
        val categories = configManager.dynamicConfig.futuresContractCryptoCategories
        val grouped = HashMap<String, List<FuturesCryptoCategory>>()
        for ((code, exchanges) in configManager.futuresExchanges) {
            val ids = exchanges.flatMapTo(HashSet()) { it.config.categories }
            grouped[code.lowercase()] = categories.filter { it.id in ids }
        }
        categoriesByCode.keys.retainAll(grouped.keys)
        categoriesByCode.putAll(grouped)
    }
}
