/*
 * Serializes a list of favourite markets as JSON built from their attribute maps.
 */
@file:JvmName("FavoriteMarketKt")

package com.taldaria.wazirx.models

import unnamed.GsonUtils

fun List<FavoriteMarket>.toJsonString(): String? {
    return GsonUtils.toJson(
        this
            .map {
                it.toAttributes()
            }
    )
}
