/*
 * Declares an action routed to the security settings handler. It is flagged to need a logged-in
 * user and an unlocked app and is built through the shared base initializer.
 */
package com.taldaria.wazirx.models.action

class OpenSecuritySettingsAction : BaseAction<BaseActionResponse>() {

  companion object {

    fun init(attributes: Map<String, Any?>? = null): OpenSecuritySettingsAction? {
      return BaseAction.init(OpenSecuritySettingsAction(), attributes) as? OpenSecuritySettingsAction
    }
  }

  init {
    type = ActionType.OPEN_SECURITY_SETTINGS_ACTION
    requiresUserLogin = true
    requiresAppUnlocked = true
  }

  override fun getActionHandlerClass(): Class<*> = OpenSecuritySettingsHandler::class.java
}
