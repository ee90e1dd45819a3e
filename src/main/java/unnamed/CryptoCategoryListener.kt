package unnamed

import com.taldaria.wazirx.models.futures.FuturesCryptoCategory

/**
 * Listener of the crypto category header: its menu icon opens the full category list; a tapped chip
 * selects its category (null for the "All" chip).
 */
interface CryptoCategoryListener {
    fun onMenuIconClick()

    fun onCategoryClick(category: FuturesCryptoCategory?)
}
