package unnamed

import android.content.SharedPreferences
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.views.actionCard.BaseActionCard

/**
 * The app's stored settings by key, all kept as strings in AppStorageHelper's preferences, and a
 * few typed values the screens read often.
 */
object AppPreferenceStore {

    @JvmField
    val preferences: SharedPreferences = AppStorageHelper.preferences

    @JvmStatic
    fun getString(key: String): String? = preferences.getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value ?: "").apply()
    }

    @JvmStatic
    fun get(key: String): String? = getString(key)

    @JvmStatic
    fun getValue(key: String): String? = getString(key)

    @JvmStatic
    fun getPreference(key: String): String? = getString(key)

    @JvmStatic
    fun put(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun save(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun saveString(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun setString(key: String, value: String?) = putString(key, value)

    /** True when the key holds a value that is not empty. */
    @JvmStatic
    fun hasKey(key: String): Boolean = !getString(key).isNullOrEmpty()

    @JvmStatic
    fun setLockType(lockType: LockType) = putString("WazirX_Selected_App_Lock_type", lockType.getValue())

    /** The key of the stored per-request session cache (see AppSessionManager.storeSessionCache). */
    @JvmStatic
    fun sessionCacheKey(): String = "Session_Cache"

    /** Stores the session cache map as JSON; null clears it. */
    @JvmStatic
    fun saveSessionCache(cache: Map<String, Any?>?) =
        putString(sessionCacheKey(), if (cache == null) "" else WazirApp.instance.gson.toJson(cache))

    /** Stores the open re-KYC sections: the session cache the checkpoints store into (AppSessionManager.rekycData). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun saveRekycData(data: Map<*, *>) = saveSessionCache(data as Map<String, Any?>)

    /** How often each action card was shown, by the card's cache key. */
    @JvmStatic
    fun getAdsShowCount(): HashMap<String, BaseActionCard.DisplayRecord> = AppStorageHelper.getActionCards()

    @JvmStatic
    fun viewCounts(): HashMap<String, BaseActionCard.DisplayRecord> = AppStorageHelper.getActionCards()

    @JvmStatic
    fun getPositionsPnlQuote(): Boolean = AppStorageHelper.isDisplayPnlTogglePositionItem()

    @JvmStatic
    fun getPositionsDisplayAmount(): Boolean = AppStorageHelper.isDisplayAmountPositionItem()

    @JvmStatic
    fun getShowPnl(): Boolean = AppStorageHelper.isWalletDetailedViewEnabled()

    @JvmStatic
    fun getHideBalances(): Boolean = AppStorageHelper.isHideLowBalanceWallets()

    /** The market filter of the futures positions list. */
    @JvmStatic
    fun isPositionsMarketFilterEnabled(): Boolean = AppStorageHelper.getPositionsMarketFilterEnabled()

    /** The market filter of the futures orders list. */
    @JvmStatic
    fun isOrdersMarketFilterEnabled(): Boolean = AppStorageHelper.getOrdersMarketFilterEnabled()
}
