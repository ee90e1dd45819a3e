/*
 * Sets the unlocked flag on the shared ServiceLocator, then reports success. It has no failure
 * path.
 */
package com.taldaria.wazirx.models.action

import unnamed.ServiceLocator

class UnlockAppHandler : BaseActionHandler<UnlockAppAction, BaseActionResponse>() {
    override fun performAction() {
        ServiceLocator.instance.setAppUnlocked(true)
        completedAction(true, null)
    }
}
