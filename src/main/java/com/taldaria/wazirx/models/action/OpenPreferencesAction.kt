/*
 * Binds OPEN_PREFERENCES_ACTION to OpenPreferencesHandler without setting any requirement flags;
 * init returns BaseAction.init's result for a fresh instance, or null when that result is not this
 * type.
 */
package com.taldaria.wazirx.models.action

class OpenPreferencesAction : BaseAction<BaseActionResponse> {

    override fun getActionHandlerClass(): Class<*> {
        return OpenPreferencesHandler::class.java
    }


    constructor() : super() {
        this.type = ActionType.OPEN_PREFERENCES_ACTION
    }

    companion object {

        fun init(attributes: Map<String, Any>? = null): OpenPreferencesAction? {
            return BaseAction.init(OpenPreferencesAction(), attributes) as? OpenPreferencesAction
        }
    }

}
