package unnamed

/** Entry point of the push SDK: the one implementation, and it once its initialisation started. */
object PushSdk {
    private val implementation: PushSdkImpl by lazy { PushSdkImpl() }

    @JvmStatic
    fun getImplementation(): Any = implementation

    /** The SDK when it has been initialised (or is initialising), else null. */
    @JvmStatic
    val instance: PushSdkImpl?
        get() = implementation.takeIf { it.initState.isSDKAccessible() }
}
