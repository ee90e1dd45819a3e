/*
 * Handler for UpdateStatusInfosAction. It fetches the status info with clearQueue set and
 * completes with success from both callbacks, so a failed fetch still ends the action as
 * successful and the fetched data is not used here.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.StatusInfoConfig
import unnamed.PopupState
import unnamed.ServiceLocator

class UpdateStatusInfoHandler : BaseActionHandler<UpdateStatusInfosAction, BaseActionResponse>() {

    override fun performAction() {
        ServiceLocator.instance.fetchStatusInfo(
            clearQueue = true,
            callback = { _: StatusInfoConfig -> completedAction(true, null) },
            errorCallback = { _: PopupState, _: Boolean -> completedAction(true, null) }
        )
    }

}
