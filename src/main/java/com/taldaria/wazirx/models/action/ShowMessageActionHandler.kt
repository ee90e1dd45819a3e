/*
 * Maps the action's alertType string onto NotificationType and shows the message. When showMessage
 * calls back, it completes with success and finishes.
 */
package com.taldaria.wazirx.models.action

import java.util.Locale
import unnamed.NotificationType

class ShowMessageActionHandler : BaseActionHandler<ShowMessageAction, BaseActionResponse>() {

    override fun performAction() {
        var notificationType: NotificationType? = null
        try {
            // Case is ignored, so "info" and "Info" are both looked up as the name INFO. An
            // unknown name throws IllegalArgumentException, which is caught and reported as
            // failure.
            notificationType = action.alertType.uppercase(Locale.ROOT).let { NotificationType.valueOf(it.uppercase(Locale.ROOT)) }
        } catch (ignored: IllegalArgumentException) { }
        if (notificationType == null) {
            completedAction(false, null)
            return
        }
        showMessage(notificationType,  action.message) {
            completedAction(true, null)
            finish()
        }
    }

}
