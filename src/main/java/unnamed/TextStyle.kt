package unnamed

/** The style of a text widget; [maxLines] -1 means no limit. */
class TextStyle(
    style: WidgetStyle,
    @JvmField val font: Font,
    @JvmField val background: Background?,
    @JvmField val border: Border?,
    @JvmField val visibility: ViewVisibility,
    @JvmField val maxLines: Int,
    @JvmField val focusedStyle: FocusedState?,
    contentAlignment: ViewAlignment
) : WidgetStyle(style) {
    override val alignment: ViewAlignment = contentAlignment

    override fun toString(): String =
        "TextStyle(font=$font, background=$background, border=$border, visibility=$visibility, maxLines=$maxLines, focusedStyle=$focusedStyle, alignment=$alignment) ${super.toString()}"
}
