/*
 * Declares an action that is built from optional attributes through the shared base initializer
 * and is routed to a handler that opens the preferred quote settings screen.
 */
package com.taldaria.wazirx.models.action

class OpenPreferredQuoteSettingsAction: BaseAction<BaseActionResponse>() {

  companion object {

    fun init(attributes: Map<String, Any?>? = null) =
        BaseAction.init(OpenPreferredQuoteSettingsAction(), attributes) as? OpenPreferredQuoteSettingsAction
  }

  init {
    type = ActionType.OPEN_PREFERRED_QUOTE_SETTINGS_ACTION
  }

  override fun getActionHandlerClass(): Class<*> = OpenPreferredQuoteSettingsHandler::class.java
}
