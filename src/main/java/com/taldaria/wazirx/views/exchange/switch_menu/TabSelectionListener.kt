/*
 * Maps a selected TabLayout tab to a list mode on the given ExchangeSwitchMenu; the menu's
 * currency tab, the favourites tab and the recent tab each set their own mode, while unselect and
 * reselect do nothing.
 */
package com.taldaria.wazirx.views.exchange.switch_menu

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(val menu: ExchangeSwitchMenu, val favouritesTab: TabLayout.Tab,
                            val recentTab: TabLayout.Tab) : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tabs are compared as object references, and a tab matching none of the three leaves
        // listMode unchanged.
        when (tab) {
            menu.currencyTab -> {
                menu.listMode = ExchangeSwitchMenu.ListMode.Currency
            }
            favouritesTab -> {
                menu.listMode = ExchangeSwitchMenu.ListMode.Favourites
            }
            recentTab -> {
                menu.listMode = ExchangeSwitchMenu.ListMode.Recent
            }
        }
    }
}
