package unnamed

/** The style of an in-app button; [minHeight] is in dp. */
class InAppButtonStyle(
    style: WidgetStyle,
    @JvmField val font: Font,
    @JvmField val background: Background?,
    @JvmField val border: Border?,
    @JvmField val minHeight: Int,
    @JvmField val focusedState: FocusedState?,
    contentAlignment: ViewAlignment
) : WidgetStyle(style) {
    override val alignment: ViewAlignment = contentAlignment

    override fun toString(): String =
        "ButtonStyle(font=$font, background=$background, border=$border, minHeight=$minHeight, focusedState=$focusedState, alignment=$alignment) ${super.toString()}"
}
