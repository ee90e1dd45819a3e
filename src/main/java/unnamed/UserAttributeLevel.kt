/*
 * Defines two levels, serialized with kotlinx.serialization under the fixed serial name declared
 * below.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.model.data.UserAttributeLevel")
enum class UserAttributeLevel {
    PROJECT,
    PORTFOLIO
}
