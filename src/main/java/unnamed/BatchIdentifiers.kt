/*
 * Serializable data holder for optional user identifiers and identity maps, each defaulting to
 * null when omitted.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class BatchIdentifiers(
    val moeUserId: String? = null,
    val userIdentities: Map<String?, String?>? = null,
    val previousIdentities: Map<String?, String?>? = null,
    val segmentAnonymousId: String? = null,
    val mParticleAnonymousId: String? = null
)
