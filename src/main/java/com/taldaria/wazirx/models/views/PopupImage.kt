/*
 * Describes a popup image from one of four sources (a local resource, an S3 name with a file
 * format, a URL or an emoji), plus its width and height. init reads an attribute map, picks the
 * source by imageType and passes the values to the matching factory, which sets only that source's
 * field. toAttributes writes an instance back as a map. The type decides which field is
 * meaningful, and the other fields keep their defaults.
 */
package com.taldaria.wazirx.models.views

import unnamed.IconResources

class PopupImage {
    enum class PopupImageType(val value: String) {

        local("local"),
        s3("s3"),
        url("url"),
        emoji("emoji");

        companion object {

            /**
             * A null or unknown string gives null, which init then treats as s3.
             */
            fun find(value: String?): PopupImageType? {

                return PopupImageType.values().find { it.value == value }
            }
        }
    }

    /**
     * With these defaults, a bare instance is an s3 image in png with no name and zero size.
     */
    var imageType: PopupImageType = PopupImageType.s3
    var s3ImageName: String? = null
    var s3FileFormat: IconResources = IconResources.png
    var localImage: Int? = null
    var imageUrl: String? = null
    var emoji: String? = null
    var width = 0
    var height = 0

    /**
     * The size and type keys are always written. The source key is added only when it is set,
     * except the s3 file format, which is always present and is stored as the IconResources value
     * itself rather than as a string.
     */
    fun toAttributes(): Map<String, Any?> {
        val attributes: MutableMap<String, Any?> = LinkedHashMap()
        attributes["imageWidth"] = width
        attributes["imageHeight"] = height
        attributes["imageType"] = imageType.value
        when (imageType) {
            PopupImageType.local -> localImage ?.let { attributes["resourceId"] = it}
            PopupImageType.s3 -> {
                this.s3ImageName?.let { attributes["s3ImageName"] = it }
                attributes["s3ImageFileFormat"] = this.s3FileFormat
            }
            PopupImageType.url -> imageUrl ?.let { attributes["imageUrl"] = it}
            PopupImageType.emoji -> emoji?.let { attributes["emoji"] = it }
        }

        return attributes
    }

    companion object {
        fun init(attributes: Map<String?, Any?>?): PopupImage? {
            var popupImage: PopupImage? = null
            if (attributes == null) {
                return null
            } else {
                // The size is read only as a Double and is truncated, so 120.7 becomes 120. An Int
                // or a missing width or height makes init return null.
                var width = (attributes["imageWidth"] as? Double)?.toInt()
                if (width != null) {
                    val height = (attributes["imageHeight"] as? Double)?.toInt()
                    if (height != null) {
                        val imageType = PopupImageType.find(attributes["imageType"] as? String) ?: PopupImageType.s3
                        // If the chosen type's source key is missing or has the wrong type,
                        // popupImage stays null and null is returned.
                        when (imageType) {
                            PopupImageType.local -> {
                                // The resource id must be an Int, unlike the size values, which
                                // are read as Double.
                                val localImage = attributes["resourceId"] as? Int
                                if (localImage != null) {
                                     popupImage = initLocalImage(width, height, localImage)
                                }
                            }
                            PopupImageType.s3 -> {
                                val s3ImageName = attributes["s3ImageName"] as? String
                                if (s3ImageName != null) {
                                    // An unmatched or non-string format falls back to png, so the
                                    // enum value that toAttributes stores under this key is not
                                    // matched here.
                                    val s3FileFormat: IconResources = IconResources.values()
                                        .find { it.value == attributes["s3ImageFileFormat"] as? String } ?: IconResources.png
                                    popupImage = initS3Image(width, height, s3ImageName, s3FileFormat)
                                    return popupImage
                                }
                            }
                            PopupImageType.url -> {
                                val imageUrl = attributes["imageUrl"] as? String
                                if (imageUrl != null) {
                                    popupImage = initUrlImage(width, height, imageUrl)
                                }
                            }
                            PopupImageType.emoji ->  {
                                (attributes["emoji"] as? String) ?.let { popupImage = initEmojiImage(width, height, it)}
                            }
                        }

                        return popupImage
                    }
                }
                return null
            }
        }

        /**
         * Each factory sets the size, the type and one source field; the other source fields stay
         * null and s3FileFormat stays png.
         */
        fun initEmojiImage(width: Int, height: Int, emoji: String): PopupImage {
            val instance = PopupImage()
            instance.width = width
            instance.height = height
            instance.imageType = PopupImageType.emoji
            instance.emoji = emoji
            return instance
        }

        fun initLocalImage(width: Int, height: Int, localImage: Int): PopupImage {
            val instance = PopupImage()
            instance.width = width
            instance.height = height
            instance.imageType = PopupImageType.local
            instance.localImage = localImage
            return instance
        }

        fun initS3Image(width: Int, height: Int, s3ImageName: String, s3FileFormat: IconResources): PopupImage {
            val instance = PopupImage()
            instance.width = width
            instance.height = height
            instance.imageType = PopupImageType.s3
            instance.s3FileFormat = s3FileFormat
            instance.s3ImageName = s3ImageName
            return instance
        }

        fun initUrlImage(width: Int, height: Int, imageUrl: String): PopupImage {
            val instance = PopupImage()
            instance.width = width
            instance.height = height
            instance.imageType = PopupImageType.url
            instance.imageUrl = imageUrl
            return instance
        }
    }
}
