/*
 * Maps a string to the SearchFilter with that value, falling back to ALL for null or unknown text.
 */
package com.taldaria.wazirx.views.search.global

object GlobalSearchTypeLookup {
    @JvmStatic
    fun fromValue(value: String?): GlobalSearchActivity.SearchFilter {
        return GlobalSearchActivity.SearchFilter.values().firstOrNull { it.value == value } ?: GlobalSearchActivity.SearchFilter.ALL
    }
}
