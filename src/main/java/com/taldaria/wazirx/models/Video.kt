/*
 * Holds light- and dark-theme URLs and dimensions for a video; init builds one from a map and
 * toAttributes turns it back into one. init needs at least one non-blank URL plus numeric width
 * and height. getUrl picks a URL by comparing the current theme name with the app's default
 * appearance label.
 */
package com.taldaria.wazirx.models

import unnamed.ServiceLocator
import com.taldaria.wazirx.R
import unnamed.AppContextProvider
import unnamed.AppSessionManager

class Video {
    var darkThemeURL: String? = null
    var lightThemeURL: String? = null
    var width: Int = 0
    var height: Int = 0

    companion object {
        fun init(attributes: Map<String, Any?>?): Video? {
            val msgTxt = attributes

            // Atleast one url is mandatory
            if (msgTxt != null) {
                val darkThemeURL = msgTxt["darkUrl"] as? String
                val lightThemeURL = msgTxt["lightUrl"] as? String
                
                // When only one URL is usable, the other is still stored as read, possibly null or
                // blank.
                if (((darkThemeURL == null) || darkThemeURL.isNullOrBlank()) && ((lightThemeURL == null) || lightThemeURL.isNullOrBlank()))
                {
                    return null
                }

                // Only Double values pass the cast, so 640.0 gives 640 while an Int-typed value
                // makes init return null.
                val width = (msgTxt["width"] as? Double)?.toInt() ?: return null
                val height = (msgTxt["height"] as? Double)?.toInt() ?: return null

                val video = Video()
                video.darkThemeURL = darkThemeURL
                video.lightThemeURL = lightThemeURL
                video.width = width
                video.height = height

                return video
            }

            return null
        }
    }

    fun getUrl(): String?
    {
        val  me = ServiceLocator.getInstance()
        val theme = me.getThemeDisplayName()
        // A case-insensitive match with the default label selects the light URL; any other theme
        // name selects the dark one.
        return if (theme.equals(AppContextProvider.getContext().getString(R.string.appearance_settings_item_default), true))
        {
            lightThemeURL
        } else
        {
            darkThemeURL
        }
    }

    fun toAttributes(): Map<String, Any>
    {
        val attributes = mutableMapOf<String, Any>()
        // Null URLs are left out of the map, while width and height are always written as Int.
        darkThemeURL?.let { attributes["darkUrl"] = it }
        lightThemeURL?.let { attributes["lightUrl"] = it }
        attributes["width"] = width
        attributes["height"] = height
        return attributes
    }

}
