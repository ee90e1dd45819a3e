/*
 * Defines a plain action, with no login or verification flags set, that is carried out by
 * OpenFollowSheetHandler to show the follow sheet.
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMap

class OpenFollowSheetAction : BaseAction<BaseActionResponse>() {

    init {
        type = ActionType.OPEN_FOLLOW_SHEET_ACTION
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenFollowSheetHandler::class.java
    }

    companion object {

        fun init(attributes: AttributeMap? = null): OpenFollowSheetAction? {
            return BaseAction.init(OpenFollowSheetAction(), attributes) as? OpenFollowSheetAction
        }
    }
}
