/*
 * Finishes every DoNothingAction at once with success and no response.
 */
package com.taldaria.wazirx.models.action

class DoNothingHandler : BaseActionHandler<DoNothingAction, BaseActionResponse>() {

    override fun performAction() {
        completedAction(true, null)
    }
}
