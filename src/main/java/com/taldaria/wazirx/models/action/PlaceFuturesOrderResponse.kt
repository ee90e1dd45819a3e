/*
 * Carries a futures placement's success flag, its confirmation-shown flag and an optional error.
 */
package com.taldaria.wazirx.models.action

import unnamed.PopupState

class PlaceFuturesOrderResponse(
    val success: Boolean,
    val confirmationShown: Boolean,
    val error: PopupState?
) : BaseActionResponse()
