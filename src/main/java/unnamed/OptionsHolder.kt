package unnamed

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.core.impl.Config

/**
 * A camera configuration read through the camera2 options: the request template, the device,
 * session and capture callbacks, and the camera instance id and pre-capture start time.
 */
class OptionsHolder(private val config: Config) : Config by config {

    companion object {
        @JvmField
        val TEMPLATE_TYPE_OPTION: Config.Option<Int> = Camera2ImplConfig.TEMPLATE_TYPE_OPTION

        @JvmField
        val DEVICE_STATE_CALLBACK_OPTION: Config.Option<CameraDevice.StateCallback> = Camera2ImplConfig.DEVICE_STATE_CALLBACK_OPTION

        @JvmField
        val SESSION_STATE_CALLBACK_OPTION: Config.Option<CameraCaptureSession.StateCallback> = Camera2ImplConfig.SESSION_STATE_CALLBACK_OPTION

        @JvmField
        val CAPTURE_CALLBACK_OPTION: Config.Option<CameraCaptureSession.CaptureCallback> = Camera2ImplConfig.SESSION_CAPTURE_CALLBACK_OPTION

        @JvmField
        val CAMERA_INSTANCE_ID_OPTION: Config.Option<String> =
            Config.Option.create("camera2.captureRequest.cameraInstanceId", String::class.java)

        @JvmField
        val PRE_CAPTURE_START_TIME_OPTION: Config.Option<Long> =
            Config.Option.create("camera2.captureRequest.preCaptureStartTime", Long::class.javaObjectType)
    }
}
