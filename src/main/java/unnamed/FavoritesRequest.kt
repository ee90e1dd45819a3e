@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.taldaria.wazirx.models.FavoriteMarket

/**
 * Fetches the user's favourite markets (MarketDataStore.fetchFavoriteMarkets sends the market type
 * as a parameter).
 */
class FavoritesRequest : ApiRequest("favorite markets") {
    init {
        method = HttpMethod.GET
        url = "https://x.cryptoapp.example/falcon/api/v1.0/favorite_markets"
    }

    companion object {
        /**
         * Favourite markets from a JSON list: the response, or the copy stored for a logged-out
         * user. Null when the text is missing or not a list; entries that fail to parse are dropped.
         */
        @JvmStatic
        fun parseFavorites(json: String?): List<FavoriteMarket>? {
            val list = json?.let { GsonUtils.fromJsonList(it) } ?: return null
            return list.mapNotNull { FavoriteMarket.init(it as? Map<String, Any>) }
        }
    }
}
