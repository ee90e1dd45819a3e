/*
 * Serializable base for card media with a size and a URL; init returns an ImageMedia only when the
 * type entry is Image, and otherwise null.
 */
package com.taldaria.wazirx.models.views

import java.io.Serializable

open class Media : Serializable {
    var width = 0
    var height = 0
    var url: String? = null

    companion object {
        fun init(data: Map<String?, Any?>): Media? {

            return if (
                    data["type"] as? String == "Image") {
                val media = ImageMedia.init()

                (data["url"] as? String)?.let { media.url = it }
                (data["width"] as? Int)?.let { media.width = it }
                (data["height"] as? Int)?.let { media.height = it}

                media
            } else {
                null
            }
        }
    }
}
