/*
 * Models an action that offers the user a choice of mail apps and carries a fallback URL for when
 * none is found. The URL is read by init and written back by toAttributes under the same
 * defaultMailClientUrl key.
 */
package com.taldaria.wazirx.models.action

import unnamed.toMutable

class OpenMailClientOptionsAction(val defaultMailClientUrl: String) :
    BaseAction<BaseActionResponse>() {

    init {
        type = ActionType.OPEN_MAIL_CLIENT_OPTIONS_ACTION
    }

    override fun toAttributes(): Map<String, Any?> {
        return super.toAttributes().toMutable().also {
            it.put("defaultMailClientUrl", defaultMailClientUrl)
        };
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenMailClientOptionsHandler::class.java;
    }

    companion object {

        public fun init(attributes: Map<String, Any?>? = null): OpenMailClientOptionsAction? {
            // Null attributes, or a missing or non-string URL, both yield null, since the handler
            // needs this URL for its fallback branch.
            val defaultMailClientUrl = attributes?.get("defaultMailClientUrl") as? String;

            if (attributes != null && defaultMailClientUrl != null) {

                return BaseAction.init(
                    OpenMailClientOptionsAction(defaultMailClientUrl),
                    attributes
                ) as? OpenMailClientOptionsAction;
            }

            return null;
        }
    }
}
