package unnamed

import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * A holder of up to three values (first, second, third) tagged with kind. The copied library roles
 * this class also served (QR encoder, camera video qualities, WorkManager requests, in-app campaign
 * storage, media SEI reader, observable values) are gone: the app uses those libraries directly.
 * encode is the event encoder role (first: the encoders by class, second: value encoders, third:
 * the fallback encoder).
 */
class MultiTypeHolder {
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        val encoders = this.first as HashMap<Any?, Any?>
        val context = StreamEncoderContext(stream, encoders, this.second as HashMap<Any?, Any?>, this.third as TypeEncoder)
        if (value == null) {
            return
        }
        // The encoder is looked up by exact runtime class, so a subclass without its own entry
        // throws. A null value writes nothing.
        val encoder: ValueEncoder = encoders.get(value.javaClass) as TypeEncoder?
            ?: throw MissingEncoderException("No encoder for " + value.javaClass.toString())
        encoder.encode(value, context)
    }
}
