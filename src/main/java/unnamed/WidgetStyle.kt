package unnamed

/**
 * The layout every in-app widget and container has: size in percent of the device (height -2
 * means wrap content), margin, padding, whether it is shown and focusable, and its alignment.
 */
open class WidgetStyle(
    @JvmField val height: Double,
    @JvmField val width: Double,
    @JvmField val margin: Margin,
    @JvmField val padding: Padding,
    @JvmField val display: Boolean,
    focused: Boolean,
    textAlignment: ViewAlignment
) {
    @JvmField
    val isFocusable: Boolean = focused

    open val alignment: ViewAlignment = textAlignment

    /** Copies [style]'s layout into a more specific style. */
    constructor(style: WidgetStyle) : this(
        style.height,
        style.width,
        style.margin,
        style.padding,
        style.display,
        style.isFocusable,
        style.alignment
    )

    override fun toString(): String =
        "WidgetStyle(height=$height, width=$width, margin=$margin, padding=$padding, display=$display, isFocusable=$isFocusable, alignment=$alignment)"
}
