package unnamed

/**
 * How a camera output stream is configured: from a ready surface, from its format alone, or
 * deferred until a surface of the named kind (texture, holder, codec, recorder) exists.
 */
class OutputType private constructor(private val label: String) {

    override fun toString(): String = label

    companion object {
        @JvmField
        val surface = OutputType("SURFACE")

        @JvmField
        val formatOnly = OutputType("FORMAT_ONLY")

        @JvmField
        val surfaceTexture = OutputType("SURFACE_TEXTURE")

        @JvmField
        val surfaceHolder = OutputType("SURFACE_HOLDER")

        @JvmField
        val mediaCodec = OutputType("MEDIA_CODEC")

        @JvmField
        val mediaRecorder = OutputType("MEDIA_RECORDER")
    }
}
