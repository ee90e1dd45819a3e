package unnamed

/**
 * The style of an in-app container: its layout, border, background, enter/exit [animation] and,
 * for the primary container, the [displaySize] it is shown in.
 */
class ContainerStyle(
    style: WidgetStyle,
    @JvmField val border: Border?,
    @JvmField val background: Background?,
    @JvmField val animation: ContainerAnimation?,
    size: DisplaySize?,
    contentAlignment: ViewAlignment
) : WidgetStyle(style) {
    @JvmField
    var displaySize: DisplaySize? = size

    override val alignment: ViewAlignment = contentAlignment

    override fun toString(): String =
        "ContainerStyle(border=$border, background=$background, animation=$animation, displaySize=$displaySize, alignment=$alignment) ${super.toString()}"
}
