/*
 * Models a media bulletin item that holds light and dark image URLs, a pixel size and an optional
 * click payload. The Factory builds an instance from a loose attribute map and returns null when
 * the data is incomplete. toMap writes the fields back onto the base item's map. getPreferredUrl
 * reads the current theme from ServiceLocator on each call to pick a URL.
 */
package com.taldaria.wazirx.views.bulletin.models

import android.util.Size
import com.google.gson.annotations.SerializedName
import com.taldaria.wazirx.R
import unnamed.ServiceLocator
import unnamed.BulletinItem
import unnamed.BulletinItemType

class BulletinMedia(private val mediaType: MediaType) : BulletinItem() {

    enum class MediaType(val type: String) {
        @SerializedName("image") IMAGE("image");

        companion object {
            /**
             * Matches the exact type string, so only "image" yields IMAGE; any other value,
             * including "Image", returns null.
             */
            fun fromType(value: String): MediaType? {
                return MediaType.values().find { it.type == value }
            }
        }
    }

    private var lightUrl: String? = null
    private var darkUrl: String? = null
    private var width = 0
    private var height = 0
    private var clickPayload: Any? = null

    init {
        itemType = BulletinItemType.MEDIA
    }

    override fun getType(): Int {
        return 2
    }

    /**
     * Adds to the parent's map. Null URLs and a null payload are left out, while width and height
     * are always written, as 0 if never set.
     */
    override fun toMap(): LinkedHashMap<String, Any> {
        val attributes = super.toMap()
        attributes["mediaType"] = mediaType
        attributes["width"] = width
        attributes["height"] = height
        darkUrl?.let { attributes["darkUrl"] = it }
        lightUrl?.let { attributes["lightUrl"] = it }
        clickPayload?.let { attributes["clickPayload"] = it }
        return attributes
    }

    fun getClickPayload(): Any? {
        return clickPayload
    }

    fun getSize(): Size {
        return Size(width, height)
    }

    fun setClickPayload(clickPayload: Any?) {
        this.clickPayload = clickPayload
    }

    fun setDarkUrl(darkUrl: String?) {
        this.darkUrl = darkUrl
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setLightUrl(lightUrl: String?) {
        this.lightUrl = lightUrl
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    /**
     * In a dark theme with darkUrl null and lightUrl set, the light URL is returned; the result is
     * null only when both URLs are null.
     */
    fun getPreferredUrl(): String? {
        val isDarkTheme = ServiceLocator.getInstance().themeResId == R.style.Theme_Wazirx_Dark
        return if (isDarkTheme) darkUrl ?: lightUrl else lightUrl ?: darkUrl
    }

    companion object Factory {
        fun fromAttributes(attributes: Map<String, Any>): BulletinMedia? {
            val mediaType = (attributes["mediaType"] as? String)?.let { MediaType.fromType(it) } ?: return null
            val darkUrl = attributes["darkUrl"] as? String
            val lightUrl = attributes["lightUrl"] as? String

            // At least one URL must be non-blank; if both are missing or blank, the whole item is
            // rejected.
            if (darkUrl.isNullOrBlank() && lightUrl.isNullOrBlank()) return null

            // Sizes must arrive as Double, which is how Gson reads untyped JSON numbers. A value
            // of 120.7 becomes 120, and an Int or missing value rejects the item.
            val width = (attributes["width"] as? Double)?.toInt() ?: return null
            val height = (attributes["height"] as? Double)?.toInt() ?: return null
            // Only a map value is kept as the click payload; any other type becomes null.
            val clickPayload = attributes["clickPayload"] as? Map<String, Any>

            return BulletinMedia(mediaType).apply {
                this.darkUrl = darkUrl
                this.lightUrl = lightUrl
                this.width = width
                this.height = height
                this.clickPayload = clickPayload
            }
        }
    }
}
