/*
 * Keeps the dashboard items from DashboardItemBase.parseItems that pass isValid at init. It
 * exposes only the supported ones through dashboardItems, while toAttributes writes every stored
 * item back out.
 */
package com.taldaria.wazirx.models.dashboard

import com.google.gson.annotations.SerializedName

import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase

class DashboardItems {
    @SerializedName("items")
    private val items: MutableList<DashboardItemBase> = mutableListOf()

    /**
     * Builds a new filtered list on each read, so adding to the result leaves the stored items
     * unchanged.
     */
    val dashboardItems: MutableList<DashboardItemBase>
        get() {
            return items.filter {
                it.isSupported()
            }.toMutableList()
        }

    fun toAttributes(): MutableMap<String, Any?> {
        val attrs: MutableMap<String, Any?> = mutableMapOf()
        attrs["items"] = items.map {
            it.toAttributes()
        }

        return attrs
    }

    companion object {
        /**
         * A null map or a missing "items" list gives an empty model, never null.
         */
        fun init(attributes: Map<String, Any>?): DashboardItems {
            val dashboardItems = DashboardItems()
            (attributes?.get("items") as? List<Map<String, Any>>)?.forEach {
                val item = DashboardItemBase.parseItems(it)
                if (item != null && item.isValid()) {
                    dashboardItems.items.add(item)
                }
            }
            return dashboardItems
        }
    }
}
