/*
 * Display settings for vector icons around a text view: resource IDs for the four sides, sizes,
 * padding, a tint colour and a content description. The class also has four drawables and an RTL
 * flag. equals, hashCode and toString cover every one of these values, including the private
 * state. So two instances are equal only when all constructor values and this extra state match.
 */
package unnamed

import android.graphics.drawable.Drawable

/**
 * Every parameter except tintColor has a default (null, or an empty description). tintColor must
 * be passed, though null is accepted.
 */
internal class VectorTextViewParams(
    private val drawableStartRes: Int? = null,
    private val drawableEndRes: Int? = null,
    private val drawableBottomRes: Int? = null,
    private val drawableTopRes: Int? = null,
    contentDescription: String = "",
    private val compoundDrawablePadding: Int? = null,
    private val iconWidth: Int? = null,
    private val iconHeight: Int? = null,
    private val compoundDrawablePaddingRes: Int? = null,
    private val tintColor: Int?,
    private val widthRes: Int? = null,
    private val heightRes: Int? = null,
    private val squareSizeRes: Int? = null
) {
    /**
     * The description is kept as a CharSequence, but it always holds the String that was passed
     * in, so equals compares its characters.
     */
    private val contentDescription: CharSequence = contentDescription
    /**
     * The four drawables start as null and the RTL flag starts as false; all five are part of
     * equality and the hash.
     */
    private var drawableStart: Drawable? = null
    private var drawableEnd: Drawable? = null
    private var drawableBottom: Drawable? = null
    private var drawableTop: Drawable? = null
    private var isRtlLayout: Boolean = false

    /**
     * Fields are compared one by one. Nullable Ints use equals, so two nulls match but null and 0
     * do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorTextViewParams) return false

        if (drawableStartRes != other.drawableStartRes) return false
        if (drawableEndRes != other.drawableEndRes) return false
        if (drawableBottomRes != other.drawableBottomRes) return false
        if (drawableTopRes != other.drawableTopRes) return false
        // Drawables are compared with their own equals method.
        if (drawableStart != other.drawableStart) return false
        if (drawableEnd != other.drawableEnd) return false
        if (drawableBottom != other.drawableBottom) return false
        if (drawableTop != other.drawableTop) return false
        if (isRtlLayout != other.isRtlLayout) return false
        if (contentDescription != other.contentDescription) return false
        if (compoundDrawablePadding != other.compoundDrawablePadding) return false
        if (iconWidth != other.iconWidth) return false
        if (iconHeight != other.iconHeight) return false
        if (compoundDrawablePaddingRes != other.compoundDrawablePaddingRes) return false
        if (tintColor != other.tintColor) return false
        if (widthRes != other.widthRes) return false
        if (heightRes != other.heightRes) return false
        if (squareSizeRes != other.squareSizeRes) return false

        return true
    }

    /**
     * hashCode mixes exactly the fields that equals compares, so equal instances always give the
     * same hash.
     */
    override fun hashCode(): Int {
        // A null field contributes 0, false contributes 1237 and true 1231. Example: with only
        // drawableStartRes = 1 and drawableEndRes = 2 set, the first two steps give 1 and then 31
        // * 1 + 2 = 33. Later multiplications may overflow and wrap around, which is harmless for
        // hashing.
        var result = drawableStartRes.hashCode()
        result = 31 * result + drawableEndRes.hashCode()
        result = 31 * result + drawableBottomRes.hashCode()
        result = 31 * result + drawableTopRes.hashCode()
        result = 31 * result + drawableStart.hashCode()
        result = 31 * result + drawableEnd.hashCode()
        result = 31 * result + drawableBottom.hashCode()
        result = 31 * result + drawableTop.hashCode()
        result = 31 * result + isRtlLayout.hashCode()
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + compoundDrawablePadding.hashCode()
        result = 31 * result + iconWidth.hashCode()
        result = 31 * result + iconHeight.hashCode()
        result = 31 * result + compoundDrawablePaddingRes.hashCode()
        result = 31 * result + tintColor.hashCode()
        result = 31 * result + widthRes.hashCode()
        result = 31 * result + heightRes.hashCode()
        result = 31 * result + squareSizeRes.hashCode()
        return result
    }

    override fun toString(): String {
        // Every field is printed, including the private drawables and the RTL flag. Nulls appear
        // as "null".
        return "VectorTextViewParams(drawableStartRes=$drawableStartRes, drawableEndRes=$drawableEndRes, drawableBottomRes=$drawableBottomRes, drawableTopRes=$drawableTopRes, drawableStart=$drawableStart, drawableEnd=$drawableEnd, drawableBottom=$drawableBottom, drawableTop=$drawableTop, isRtlLayout=$isRtlLayout, contentDescription=$contentDescription, compoundDrawablePadding=$compoundDrawablePadding, iconWidth=$iconWidth, iconHeight=$iconHeight, compoundDrawablePaddingRes=$compoundDrawablePaddingRes, tintColor=$tintColor, widthRes=$widthRes, heightRes=$heightRes, squareSizeRes=$squareSizeRes)"
    }
}
