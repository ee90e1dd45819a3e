package unnamed

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Window flags and settings derived from focusability, [SecureFlagPolicy] and layout options.
 *
 * @param allowFlagOne When false, the window is also made not focusable.
 * @param secureMode Whether FLAG_SECURE is set, or whether it is inherited.
 * @param allowFlagTwo When false, FLAG_LAYOUT_NO_LIMITS is set.
 * @param allowGazeNav Not used.
 */
class WindowFlags(
    allowFlagOne: Boolean,
    secureMode: SecureFlagPolicy,
    allowFlagTwo: Boolean,
    allowGazeNav: Int
) {

    private val secureFlagDisabled = true

    private val flagOne = true

    private val flagTwo = true

    /**
     * Fixed window type value.
     */
    private val styleId = 1002

    /**
     * The window flags.
     */
    val flags: Int

    /**
     * Whether the secure flag is inherited.
     */
    val inherit: Boolean

    /**
     * Initialize [flags] and [inherit] based on [secureMode].
     */
    init {
        // The two start values differ only in bit 0x8, which is set when allowFlagOne is false.
        var f = if (allowFlagOne) 0x00040000 else 0x00040008
        if (secureMode == SecureFlagPolicy.SecureOn) {
            f = f or 0x00002000 // FLAG_SECURE
        }

        // Any mode other than SecureOn leaves FLAG_SECURE clear. Only Inherit sets inherit.
        inherit = secureMode == SecureFlagPolicy.Inherit

        if (!allowFlagTwo) {
            // FLAG_LAYOUT_NO_LIMITS flag
            f = f or 0x00000200
        }
        // With allowFlagOne true, SecureOn and allowFlagTwo false: 0x00040000 | 0x00002000 |
        // 0x00000200 = 0x00042200.
        flags = f
    }

    /**
     * The other compared fields are constants, so two instances are equal exactly when flags and
     * inherit match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindowFlags) return false

        if (flags != other.flags) return false
        if (inherit != other.inherit) return false
        if (secureFlagDisabled != other.secureFlagDisabled) return false
        if (flagOne != other.flagOne) return false
        if (flagTwo != other.flagTwo) return false
        if (styleId != other.styleId) return false
        return true
    }

    /**
     * Apart from flags and inherit, every term is a constant, so the hash is consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = flags
        result = 31 * result + inherit.hashCode()
        result = 31 * result + secureFlagDisabled.hashCode()
        result = 31 * result + flagOne.hashCode()
        result = 31 * result + flagTwo.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + styleId
        result = 31 * result
        return result
    }
}
