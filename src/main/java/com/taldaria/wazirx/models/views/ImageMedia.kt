/*
 * Media subtype for entries whose type is Image, created by Media.init.
 */
package com.taldaria.wazirx.models.views

class ImageMedia : Media() {
    companion object {

        fun init(): ImageMedia {
            return ImageMedia()
        }
    }
}
