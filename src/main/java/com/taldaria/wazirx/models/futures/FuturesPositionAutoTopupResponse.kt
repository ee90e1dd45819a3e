/*
 * Builds an auto top-up result from a response map, returning null unless positionId is a number
 * and autoTopUp is a boolean.
 */
package com.taldaria.wazirx.models.futures

class FuturesPositionAutoTopupResponse(
    val positionId: String,
    val autoTopUp: Boolean,
) {
    var message: String? = null

    companion object {
        fun init(attributes: Map<String, Any?>?): FuturesPositionAutoTopupResponse? {
            attributes?.let { attrs ->
                val positionId = (attrs["positionId"] as? Number)?.toLong()?.toString() ?: return null
                val autoTopUp = (attrs["autoTopUp"] as? Boolean) ?: return null
                val response =
                    FuturesPositionAutoTopupResponse(
                        positionId,
                        autoTopUp,
                    )
                response.message = attrs["message"] as? String
                return response
            }
            return null
        }
    }
}
