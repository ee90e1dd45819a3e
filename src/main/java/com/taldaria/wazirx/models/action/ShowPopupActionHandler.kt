/*
 * Passes every popup setting of a ShowPopupAction to showCustomPopup, and completes the action
 * with success when the trailing callback runs.
 */
package com.taldaria.wazirx.models.action

class ShowPopupActionHandler : BaseActionHandler<ShowPopupAction, BaseActionResponse>() {

    override fun performAction() {
        showCustomPopup(
            action.popupType(),
            action.title,
            action.message,
            action.image,
            action.linkAction,
            action.dismissOnBackgroundTap,
            action.appearance,
            action.buttons
        ) {
            completedAction(true, null)
        }
    }

}
