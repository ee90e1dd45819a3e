/*
 * Converts a NetworkRequestConfig to and from a kotlinx.serialization structure of four optional
 * elements: the data security config, the authorization config, a connection caching flag and the
 * domain config. The descriptor built at initialization fixes each element's name and its index
 * from 0 to 3, and childSerializers, deserialize and serialize all follow that same order.
 * Decoding records which elements were present in a bit mask that is handed to the constructor.
 * Encoding leaves out an element when it equals its default and e returns false.
 */
package unnamed
import kotlinx.serialization.encoding.CompositeEncoder

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

object NetworkRequestConfigSerializer : GeneratedSerializer<NetworkRequestConfig?> {
    override val descriptor: SerialDescriptor

    /**
     * Each element is registered with the optional flag set, so input that lacks it still decodes;
     * the order of the addElement calls gives the indices.
     */
    init {
        val compositeSerializer = PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkRequestConfig",
            NetworkRequestConfigSerializer, 4)
        compositeSerializer.addElement("networkDataSecurityConfig", true)
        compositeSerializer.addElement("networkAuthorizationConfig", true)
        compositeSerializer.addElement("shouldCacheConnection", true)
        compositeSerializer.addElement("domainConfig", true)
        descriptor = compositeSerializer
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        NetworkDataSecurityConfigSerializer,
        NetworkAuthorizationConfigSerializer,
        BooleanSerializer,
        DomainConfigSerializer)

    override fun deserialize(decoder: Decoder): NetworkRequestConfig? {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var bitField1: Boolean
        var networkDataSecurityConfig: NetworkDataSecurityConfig? = null
        var networkAuthorizationConfig: NetworkAuthorizationConfig? = null
        var domainConfig: DomainConfig? = null
        var shouldCacheConnection = false
        // Bit n is set when element n was read, so input holding only elements 0 and 2 yields 0x1
        // or 0x4 = 0x5. The constructor receives this mask together with the fields, including any
        // that were never read.
        var bitField0 = 0
        var i: Int
        bitField1 = true
        while (bitField1) {
            i = compositeDecoder.decodeElementIndex(serialDescriptor)
            // Elements may arrive in any order, and the loop runs until decodeElementIndex returns
            // -1; an index outside 0 to 3 is passed to aua.c and makes the result null.
            bitField1 = when (i) {
                -1 -> false
                0 -> {
                    networkDataSecurityConfig = compositeDecoder.q(serialDescriptor, 0,
                        NetworkDataSecurityConfigSerializer, networkDataSecurityConfig) as NetworkDataSecurityConfig?
                    bitField0 = bitField0 or 0x1
                    true
                }
                1 -> {
                    networkAuthorizationConfig = compositeDecoder.q(serialDescriptor, 1,
                        NetworkAuthorizationConfigSerializer, networkAuthorizationConfig) as NetworkAuthorizationConfig?
                    bitField0 = bitField0 or 0x2
                    true
                }
                2 -> {
                    shouldCacheConnection = compositeDecoder.decodeBooleanElement(serialDescriptor, 2)
                    bitField0 = bitField0 or 0x4
                    true
                }
                3 -> {
                    domainConfig = compositeDecoder.q(serialDescriptor, 3,
                        DomainConfigSerializer, domainConfig) as DomainConfig?
                    bitField0 = bitField0 or 0x8
                    true
                }
                else -> {
                    aua.c(i)
                    return null
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        return NetworkRequestConfig(bitField0, networkDataSecurityConfig, networkAuthorizationConfig, shouldCacheConnection, domainConfig)
    }

    override fun serialize(encoder: Encoder, value: NetworkRequestConfig?) {
        // A null value fails this cast with an exception, even though the declared type allows
        // null.
        val config = value as NetworkRequestConfig
        val compositeEncoder: CompositeEncoder
        val serialDescriptor = descriptor
        val domainConfig = config.domainConfig
        val shouldCacheConnection = config.shouldCacheConnection
        val authorizationConfig = config.networkAuthorizationConfig
        compositeEncoder = encoder.beginStructure(serialDescriptor)
        // An element is written when e returns true for the descriptor, or when its value differs
        // from the default instance constructed here for comparison.
        if (compositeEncoder.e(serialDescriptor) ||
            !(config.networkDataSecurityConfig == NetworkDataSecurityConfig("", "", false))) {
            compositeEncoder.n(serialDescriptor, 0,
                NetworkDataSecurityConfigSerializer, config.networkDataSecurityConfig)
        }
        if (compositeEncoder.e(serialDescriptor) ||
            !(authorizationConfig == NetworkAuthorizationConfig(false, false))) {
            compositeEncoder.n(serialDescriptor, 1,
                NetworkAuthorizationConfigSerializer, authorizationConfig)
        }
        // The flag is tested directly rather than against a default object. Only a false value is
        // written unless e returns true, so a true value is left out of the output.
        if (compositeEncoder.e(serialDescriptor) ||
            !shouldCacheConnection) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 2, shouldCacheConnection)
        }
        if (compositeEncoder.e(serialDescriptor) ||
            !(domainConfig == DomainConfig(""))) {
            compositeEncoder.n(serialDescriptor, 3,
                DomainConfigSerializer, domainConfig)
        }
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = pbe.a
}
