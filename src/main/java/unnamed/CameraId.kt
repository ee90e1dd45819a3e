package unnamed

data class CameraId constructor(val cameraId: String) {

    override fun toString(): String = withPrefix(cameraId)

    companion object {
        fun withPrefix(str: String): String = "CameraId-$str"

        // Any non-blank id passes. Empty or whitespace-only ids reach ThrowUtils.fail.
        fun checkNotBlank(str: String) {
            if (!str.isBlank()) {
                return
            }
            ThrowUtils.fail("CameraId cannot be null or blank!")
        }
    }
}
