/*
 * Defines an OpenAuthenticatedLinkAction whose URL and string-resource argument are both fixed, so
 * init builds it without reading any attributes. Whatever attributes are given are passed on to
 * BaseAction.init.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.R
import unnamed.AppContextProvider

class OpenMineWRXAction : OpenAuthenticatedLinkAction(
    "https://exchange.example/mining",
    AppContextProvider.getContext().getString(
        R.string.mine_wrx,
    ),
) {

    init {
        type = ActionType.OPEN_MINE_WRX_ACTION
    }

    companion object {
        public fun init(attributes: Map<String, Any?>? = null): OpenMineWRXAction? {
            return BaseAction.init(OpenMineWRXAction(), attributes) as? OpenMineWRXAction;
        }
    }
}
