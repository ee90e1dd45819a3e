package unnamed

/**
 * How text is painted: with a brush, or with a colour and an alpha (unspecified in the empty
 * style). Styles merge with [then]; an unspecified style gives way to [orElse]'s.
 */
interface TextBrush {
    val brush: androidx.compose.ui.graphics.Brush?

    /** The alpha, NaN when unspecified. */
    val unspecifiedFloat: Float

    /** The colour, unspecified for a brush style. */
    val unspecifiedLong: Long

    fun orElse(other: Function0<TextBrush>): TextBrush

    infix fun then(other: TextBrush): TextBrush
}
