package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** Encodes values to JSON text and decodes them back, with the default JSON configuration. */
object JsonCodec {

    /** This codec, under the name its Kotlin callers use. */
    @JvmField
    val DEFAULT: JsonCodec = this

    fun <T> decode(deserializer: DeserializationStrategy<T>, string: String): T =
        Json.Default.decodeFromString(deserializer, string)

    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String =
        Json.Default.encodeToString(serializer, value)
}
