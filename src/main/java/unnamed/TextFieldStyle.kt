/*
 * A StyleNode carrying a text field's text, options, and icon, size and spacing settings, with
 * value equality. equals and hashCode read the same fourteen properties, so equal instances hash
 * alike.
 */
package unnamed

class TextFieldStyle(
    val text: String,
    val options: List<String?>,
    val maxLines: Int,
    val leadingIcon: ComposeBrush?,
    val leadingIconSize: Float,
    val trailingIcon: ComposeBrush?,
    val trailingIconSize: Float,
    val horizontalPadding: Float,
    val minWidth: Int,
    val minHeight: Int,
    val cornerRadius: Float,
    val borderWidth: Float,
    val letterSpacing: Float,
    val lineHeight: Float
) : StyleNode() {

    // Equal only to instances of exactly this class, not of subclasses
    override fun equals(other: Any?): Boolean {
        // The same reference is equal at once, before any property is read.
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as TextFieldStyle
        // Properties are compared one by one, and the first difference returns false.
        if (text != other.text) return false
        if (leadingIcon != other.leadingIcon) return false
        if (leadingIconSize != other.leadingIconSize) return false
        if (trailingIcon != other.trailingIcon) return false
        if (trailingIconSize != other.trailingIconSize) return false
        if (horizontalPadding != other.horizontalPadding) return false
        if (minWidth != other.minWidth) return false
        if (minHeight != other.minHeight) return false
        if (cornerRadius != other.cornerRadius) return false
        if (borderWidth != other.borderWidth) return false
        if (letterSpacing != other.letterSpacing) return false
        if (lineHeight != other.lineHeight) return false
        if (maxLines != other.maxLines) return false
        // Options are compared by List equality, element by element in order, including null
        // entries.
        if (options != other.options) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from text's hash and folds in each property as 31 * result + hash. A text hash of
        // 97 and an options hash of 1 give 31 * 97 + 1 = 3008 after two steps.
        var result = text.hashCode()
        result = 31 * result + options.hashCode()
        // A null icon contributes 0, so two styles with null icons agree here as they do in
        // equals.
        result = 31 * result + (leadingIcon?.hashCode() ?: 0)
        result = 31 * result + leadingIconSize.hashCode()
        result = 31 * result + (trailingIcon?.hashCode() ?: 0)
        result = 31 * result + trailingIconSize.hashCode()
        result = 31 * result + horizontalPadding.hashCode()
        // Int properties are added as their own value, with no hashCode call.
        result = 31 * result + minWidth
        result = 31 * result + minHeight
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + maxLines
        return result
    }
}
