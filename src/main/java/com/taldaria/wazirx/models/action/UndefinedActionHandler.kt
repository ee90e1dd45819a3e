/*
 * Completes an undefined action straight away as a success, without doing any work.
 */
package com.taldaria.wazirx.models.action

class UndefinedActionHandler : BaseActionHandler<UndefinedAction, BaseActionResponse>() {
    override fun performAction() {
        completedAction(true, null)
    }
}
