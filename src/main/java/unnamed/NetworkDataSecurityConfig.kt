/*
 * Serializable encryption switch plus encoded debug and release keys for network data.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
public data class NetworkDataSecurityConfig(
    public val isEncryptionEnabled: Boolean,
    public val encryptionEncodedDebugKey: String,
    public val encryptionEncodedReleaseKey: String
)
