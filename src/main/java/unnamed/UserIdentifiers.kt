/*
 * Serializable user ID with current and previous identity maps, all optional.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UserIdentifiers(
    val uniqueId: String? = null,
    val userIdentity: Map<String, String>? = null,
    val previousUserIdentity: Map<String, String>? = null
)
