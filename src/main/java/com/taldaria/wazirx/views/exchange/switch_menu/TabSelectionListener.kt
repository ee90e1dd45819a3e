package com.taldaria.wazirx.views.exchange.switch_menu

import unnamed.TabChangeListener
import unnamed.TabItem

class TabSelectionListener(val menu: ExchangeSwitchMenu, val favouritesTab: TabItem,
                            val recentTab: TabItem) : TabChangeListener {
    override fun onTabUnselected(tab: TabItem) = Unit

    override fun onTabSelected(tab: TabItem) {
        // Tabs are compared with equals against the menu's currency tab and the two given tabs;
        // any other tab leaves the list mode unchanged.
        when (tab) {
            menu.currencyTab -> {
                ExchangeSwitchMenu.applyListMode(menu, ExchangeSwitchMenu.ListMode.Currency)
            }
            favouritesTab -> {
                ExchangeSwitchMenu.applyListMode(menu, ExchangeSwitchMenu.ListMode.Favourites)
            }
            recentTab -> {
                ExchangeSwitchMenu.applyListMode(menu, ExchangeSwitchMenu.ListMode.Recent)
            }
        }
    }
}
