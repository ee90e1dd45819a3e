package unnamed

import java.io.Serializable

/**
 * One reason the user can give in the KYC location declaration. [message] and [label] are the
 * reason's text as the analytics and the option row read it.
 */
class ReasonItem(@JvmField val id: Int, @JvmField val reason: String) : Serializable {
    @JvmField
    val message: String = reason

    @JvmField
    val label: String = reason
}
