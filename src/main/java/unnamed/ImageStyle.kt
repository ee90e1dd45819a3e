package unnamed

/** The style of an image widget, with the image's own height and width for its aspect ratio. */
class ImageStyle(
    style: WidgetStyle,
    @JvmField val border: Border?,
    @JvmField val realHeight: Double,
    @JvmField val realWidth: Double
) : WidgetStyle(style) {
    override fun toString(): String =
        "ImageStyle(border=$border, realHeight=$realHeight, realWidth=$realWidth) ${super.toString()}"
}
