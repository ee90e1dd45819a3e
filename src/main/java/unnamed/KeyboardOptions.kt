package unnamed

/**
 * Keyboard configuration options. Each bit of the constructor's mask picks one option:
 * set bits give -1, null, 0 and -1, cleared bits give 3, true, 1 and 1.
 */
class KeyboardOptions(mask: Int) {
    val capitalization: Int = if ((mask and 1) != 0) -1 else 3

    val autoCorrectEnabled: Boolean? = if ((mask and 2) != 0) null else true

    val keyboardType: Int = if ((mask and 4) != 0) 0 else 1

    /**
     * The test is inverted against the other bits, but the mapping is the same: bit 8 set gives
     * -1, cleared gives 1.
     */
    val imeAction: Int = if ((mask and 8) == 0) 1 else -1

    /**
     * Compares exactly the four fields that hashCode uses, so equal objects hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false

        if (this.capitalization != other.capitalization) return false
        if (autoCorrectEnabled != other.autoCorrectEnabled) return false
        if (keyboardType != other.keyboardType) return false
        if (imeAction != other.imeAction) return false
        return true
    }

    override fun hashCode(): Int {
        var result = capitalization
        result = 31 * result + (autoCorrectEnabled?.hashCode() ?: 0)
        result = 31 * result + keyboardType
        result = 31 * result + imeAction
        // Three further options are always null and only add a factor of 31 each.
        return result * 29791
    }

    override fun toString(): String {
        // The three further options are always printed as null.
        return "KeyboardOptions(capitalization=${CapitalizationNames.describe(capitalization)}, " +
            "autoCorrectEnabled=$autoCorrectEnabled, " +
            "keyboardType=${KeyboardTypeNames.describe(keyboardType)}, " +
            "imeAction=${ImeActionNames.describe(imeAction)}, " +
            "platformImeOptions=null, showKeyboardOnFocus=null, hintLocales=null)"
    }
}
