/*
 * A TextBrush with no brush, a NaN float and ColorUtils.unspecified as its long. Its orElse always
 * returns the fallback's result, and then merges through CurrencyFormatter.
 */
package unnamed

internal object EmptyValue : TextBrush {

    override val brush: ComposeBrush? = null

    override val unspecifiedFloat: Float
        get() = Float.NaN

    override val unspecifiedLong: Long
        get() = ColorUtils.unspecified

    override fun orElse(other: Function0<TextBrush>): TextBrush {
        return if (this != EmptyValue) {
            this
        } else other()
    }

    override infix fun then(other: TextBrush): TextBrush {
        return CurrencyFormatter.mergeCropOptions(this, other)
    }
}
