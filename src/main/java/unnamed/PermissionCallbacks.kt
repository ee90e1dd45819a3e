package unnamed

/** Answers to the runtime permission requests a screen makes (BaseActivity routes them here). */
interface PermissionCallbacks {
    fun cameraPermissionGranted()
    fun cameraPermissionDenied()
    fun microphonePermissionGranted()
    fun microphonePermissionDenied()
    fun locationPermissionGranted()
    fun locationPermissionDenied()
}
