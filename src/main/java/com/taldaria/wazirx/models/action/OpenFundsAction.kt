/*
 * Defines a login-only action that opens the funds screen, with an optional wallet tab. It is
 * handled by OpenFundsHandler, and it stores the tab's value under "tab".
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMap
import unnamed.WalletsOverviewFragment
import unnamed.toMutable

class OpenFundsAction(val tab: WalletsOverviewFragment.MarketType? = null) :
    BaseAction<BaseActionResponse>() {

    init {
        type = ActionType.OPEN_FUNDS_ACTION
        requiresUserLogin = true
    }

    override fun getActionHandlerClass(): Class<*>? {
        return OpenFundsHandler::class.java
    }

    /**
     * The "tab" key is written only when a tab is set.
     */
    override fun toAttributes(): AttributeMap {
        return super.toAttributes().toMutable().apply {
            tab?.let { put("tab", it.value) }
        }
    }

    companion object {
        fun init(attributes: AttributeMap? = null): OpenFundsAction? {
            return BaseAction.init(
                OpenFundsAction(
                    tab = WalletsOverviewFragment.MarketType.entries.find {
                        it.value == attributes?.get("tab") as? String
                    }), attributes
            ) as? OpenFundsAction
        }
    }
}
