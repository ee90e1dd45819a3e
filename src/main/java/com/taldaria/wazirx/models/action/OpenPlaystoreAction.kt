/*
 * Binds OPEN_PLAYSTORE_ACTION to OpenPlaystoreHandler with no login, verification or unlock
 * requirement; init builds a fresh instance and applies attributes through BaseAction.init.
 */
package com.taldaria.wazirx.models.action

class OpenPlaystoreAction : BaseAction<BaseActionResponse> {

    override fun getActionHandlerClass(): Class<*> {
        return OpenPlaystoreHandler::class.java
    }

    constructor() : super() {
        this.type = ActionType.OPEN_PLAYSTORE_ACTION
    }

    companion object {

        fun init(attributes: Map<String, Any>? = null): OpenPlaystoreAction? = BaseAction.init(OpenPlaystoreAction(), attributes) as? OpenPlaystoreAction
    }

}
