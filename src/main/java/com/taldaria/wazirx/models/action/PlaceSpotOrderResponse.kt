/*
 * Result of a spot order: success flag, whether the confirmation view was used, and any error.
 */
package com.taldaria.wazirx.models.action

import unnamed.PopupState

class PlaceSpotOrderResponse(
    val success: Boolean,
    val confirmationShown: Boolean,
    val error: PopupState?
) : BaseActionResponse()
