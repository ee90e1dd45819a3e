/*
 * Fetches the dynamic configs with clearQueue set. Both the result and the error callback complete
 * the action as a success, and they ignore the fetched config and the popup state. A failed fetch
 * therefore never fails the action.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.DynamicConfig
import unnamed.PopupState
import unnamed.ServiceLocator

class UpdateDynamicConfigsHandler : BaseActionHandler<UpdateDynamicConfigsAction, BaseActionResponse>() {

    override fun performAction() {
        ServiceLocator.instance.fetchDynamicConfigs(
            clearQueue = true,
            { _: DynamicConfig -> completedAction(true, null) },
            { _: PopupState, _: Boolean -> completedAction(true, null) }
        )
    }

}
