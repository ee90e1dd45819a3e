/*
 * Describes a request to switch the app lock to a given LockType and carries it to and from an
 * attribute map. It sets requiresUserLogin and forceValidateAppLock, and ChangeAppLockTypeHandler
 * carries it out.
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMaps
import unnamed.LockType

class ChangeAppLockTypeAction(var newAppLockType: LockType?) : BaseAction<BaseActionResponse>() {

    override fun getActionHandlerClass(): Class<*> {
        return ChangeAppLockTypeHandler::class.java
    }

    override fun toAttributes(): Map<String, Any?> {
        val map = AttributeMaps.toMutableMap(super.toAttributes())
        // A null lock type leaves the key out, so passing this map back to init returns null.
        newAppLockType?.let { map["newAppLockType"] = it.value }
        return map
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): ChangeAppLockTypeAction? {
            if (attributes == null) return null
            val value = attributes["newAppLockType"] as? String ?: return null
            // Each LockType's value is compared with the stored string; an unknown string makes
            // init return null instead of building an action with no type.
            val action = BaseAction.init(
                ChangeAppLockTypeAction(LockType.values().firstOrNull { it.value == value } ?: return null),
                attributes
            )
            return if (action is ChangeAppLockTypeAction) action else null
        }
    }

    init {
        type = ActionType.CHANGE_APP_LOCK_ACTION
        requiresUserLogin = true
        forceValidateAppLock = true
    }
}
