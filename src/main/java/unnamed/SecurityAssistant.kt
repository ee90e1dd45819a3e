package unnamed

/**
 * What is known about this device's safety: the emulator and root checks' results, and whether
 * the server has flagged or blocked the device (then requests stop, see ApiRequest.execute, and
 * [getReason] tells why).
 */
class SecurityAssistant {
    @Volatile
    var isEmulator: Boolean = false

    @Volatile
    var isRooted: Boolean = false

    @Volatile
    var isBlocked: Boolean = false

    @Volatile
    var isFlagged: Boolean = false

    @Volatile
    var blockReason: String? = null

    fun getReason(): String? = blockReason

    companion object {
        /** The "ro.kernel.qemu" system property, which reads "1" on an emulator. */
        @JvmStatic
        fun getEmulatorFlag(): String? {
            val properties = Class.forName("android.os.SystemProperties")
            return properties.getMethod("get", String::class.java).invoke(null, "ro.kernel.qemu") as String?
        }
    }
}
