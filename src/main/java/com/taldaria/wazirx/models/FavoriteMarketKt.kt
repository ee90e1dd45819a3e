@file:JvmName("FavoriteMarketKt")

package com.taldaria.wazirx.models

import unnamed.JsonUtils2

/**
 * Each market is written through toAttributes, so the JSON holds market, marketType and isActive.
 */
fun List<FavoriteMarket>.toJsonString(): String? {
    return JsonUtils2.toJson(
        this
            .map {
                it.toAttributes()
            }
    )
}
