/*
 * Requests the static configs with clearQueue set. It reports success whether the request returns
 * a StaticConfig or calls the error callback, so callers cannot tell from the result whether the
 * refresh happened.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.StaticConfig
import unnamed.PopupState
import unnamed.ServiceLocator

class UpdateStaticConfigsHandler : BaseActionHandler<UpdateStaticConfigsAction, BaseActionResponse>() {

    override fun performAction() {
        ServiceLocator.instance.fetchStaticConfigs(
            clearQueue = true,
            callback = { _: StaticConfig -> completedAction(true, null) },
            errorCallback = { _: PopupState, _: Boolean -> completedAction(true, null) }
        )
    }

}
