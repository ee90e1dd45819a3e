package unnamed

import kotlinx.serialization.Serializable

/**
 * An abstraction to represent Storage security configuration.
 */
@Serializable
public data class StorageSecurityConfig(
    public val storageEncryptionConfig: EncryptionConfig,
)
