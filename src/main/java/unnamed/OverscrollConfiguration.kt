/*
 * Holds a glow color and a draw padding, both fixed at construction. Equality, hashing and the
 * string form all use these two fields; the color is compared through ColorValue.areEqual and
 * hashed as a long.
 */
package unnamed

class OverscrollConfiguration {
    val glowColor: Long = ColorFactory.fromArgb(4284900966L)
    val drawPadding: OverscrollPadding = PaddingFactory.create(0.0f, 3)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverscrollConfiguration) return false

        if (!ColorValue.areEqual(this.glowColor, other.glowColor)) return false
        if (this.drawPadding != other.drawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = HashUtils.hashLong(glowColor)
        // Combines the two field hashes with the usual multiply-by-31 step, so objects equal by
        // equals hash alike.
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("OverscrollConfiguration(glowColor=")
        ColorUtils.appendColor(glowColor, ", drawPadding=", builder)
        return builder.append(drawPadding).append(')').toString()
    }
}
