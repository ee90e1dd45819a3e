/*
 * Assembles a camera capture session configuration from a camera's use-case config.
 * createFromConfig seeds a builder from the config's default session config: template type, device
 * and session state callbacks, camera capture callbacks and implementation options. It then layers
 * on values read from the config's options, stabilization modes, a camera instance ID, a
 * pre-capture start time and, under a device quirk, a tonemap option. addDeferrableSurface
 * registers output surfaces, and build snapshots the accumulated lists into a
 * CaptureSessionConfig. Callback lists are de-duplicated by contains checks, so re-adding the same
 * callback keeps the first position.
 */
package unnamed

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.util.Rational
import android.util.Size
import androidx.camera.camera2.compat.quirk.PreviewPixelHDRnetQuirk

class CaptureConfigBuilder : ObserverHolder() {

    /**
     * Wraps the surface in an output config carrying the dynamic range and group ID i, then
     * records it both as a session output and in the inner builder's surface set.
     */
    fun addDeferrableSurface(surface: DeferrableSurface, dynamicRange: RuleKey?, i: Int) {
        val outputBuilder = FragmentBinding.builder(surface)
        if (dynamicRange != null) {
            outputBuilder.dynamicRange = dynamicRange
            outputBuilder.groupId = i
            val outputConfig = outputBuilder.build()
            sharedSurfaces.add(outputConfig)
            (configBuilder.surfaces as HashSet<DeferrableSurface>).add(surface)
            return
        }
        // With a null dynamic range nothing is added and the reporter is called instead.
        ErrorReporter.throwNullPointer("Null dynamicRange")
    }

    fun addImplementationOptions(config: KeyValueStore) {
        configBuilder.addImplementationOptions(config)
    }

    /**
     * Each list is copied into a new ArrayList, so later changes to this builder do not alter a
     * config already built.
     */
    fun build(): CaptureSessionConfig {
        return CaptureSessionConfig(
            ArrayList(sharedSurfaces),
            ArrayList(sharedCallbacks),
            ArrayList(observerCallbacks),
            ArrayList(captureCallbacks),
            configBuilder.build(),
            errorListener,
            name,
            template,
            postviewConfig
        )
    }

    companion object {
        @JvmStatic
        fun createFromConfig(config: CameraConfig, resolution: Size): CaptureConfigBuilder? {
            // Without an option unpacker the failure is reported and null is returned; nothing
            // else is read from the config.
            if (config.getSessionOptionUnpacker() == null) {
                ErrorLogger.throwIllegalState(config.getTargetName(config.toString()), "Implementation is missing option unpacker for ")
                return null
            }
            val builder = CaptureConfigBuilder()
            val sessionConfig = config.getDefaultSessionConfig()
            var implementationOptions = OptionsBundle.empty
            // The default template type is the fallback both when there is no default session
            // config and when the config has no template option.
            var templateType = CaptureSessionConfig.createDefault().captureTemplate.templateType
            val observerCallbacks = builder.observerCallbacks
            val sharedCallbacks = builder.sharedCallbacks
            val configBuilder2 = builder.configBuilder
            if (sessionConfig != null) {
                val captureConfig = sessionConfig.captureTemplate
                templateType = captureConfig.templateType
                for (callback in sessionConfig.captureRequests as List<CameraDevice.StateCallback>) {
                    if (!sharedCallbacks.contains(callback)) {
                        sharedCallbacks.add(callback)
                    }
                }
                for (callback in sessionConfig.repeatingRequests as List<CameraCaptureSession.StateCallback>) {
                    if (!observerCallbacks.contains(callback)) {
                        observerCallbacks.add(callback)
                    }
                }
                configBuilder2.addAllCameraCaptureCallbacks(captureConfig.cameraCaptureCallbacks)
                implementationOptions = captureConfig.implementationOptions
            }
            // The options builder is replaced, not merged, starting from the session's options or
            // from an empty bundle.
            configBuilder2.implementationOptions = OptionsBuilder.from(implementationOptions)
            if (config is SessionConfig) {
                // Only when the quirk is present and the resolution's reduced ratio differs;
                // Rational(1920, 1080) equals Rational(16, 9), so size alone does not matter.
                if (DeviceQuirks.instance().get(PreviewPixelHDRnetQuirk::class.java) != null &&
                    TypeValues.aspectRatio != Rational(resolution.width, resolution.height)
                ) {
                    val optionsBuilder = OptionsBuilder.create()
                    val key = CaptureRequest.TONEMAP_MODE
                    optionsBuilder.insertOption(CaptureRequestOptions.keyFor(key), 2)
                    configBuilder2.addImplementationOptions(OptionsHolder(OptionsBundle.from(optionsBuilder)))
                }
            }
            OptionsHolder(config)
            // A template set in the config's options overrides the one taken from the default
            // session config.
            val templateOption = config.retrieveOption(OptionsHolder.TEMPLATE_TYPE_OPTION, templateType)
            configBuilder2.templateType = (templateOption as Number).toInt()
            val callback = config.retrieveOption(OptionsHolder.DEVICE_STATE_CALLBACK_OPTION, null) as CameraDevice.StateCallback?
            if (callback != null && !sharedCallbacks.contains(callback)) {
                sharedCallbacks.add(callback)
            }
            val sessionCallback = config.retrieveOption(OptionsHolder.SESSION_STATE_CALLBACK_OPTION, null) as CameraCaptureSession.StateCallback?
            if (sessionCallback != null && !observerCallbacks.contains(sessionCallback)) {
                observerCallbacks.add(sessionCallback)
            }
            val captureCallback = config.retrieveOption(OptionsHolder.CAPTURE_CALLBACK_OPTION, null) as CameraCaptureSession.CaptureCallback?
            if (captureCallback != null) {
                // The same wrapper instance goes both to the inner builder and to the builder's
                // own capture callback list.
                val wrappedCallback = CaptureCallbackWrapper(captureCallback)
                configBuilder2.addCameraCaptureCallback(wrappedCallback)
                val captureCallbacks = builder.captureCallbacks
                if (!captureCallbacks.contains(wrappedCallback)) {
                    captureCallbacks.add(wrappedCallback)
                }
            }
            val previewStabilizationMode = config.getPreviewStabilizationMode()
            // A mode of 0 leaves the option out entirely rather than inserting 0.
            if (previewStabilizationMode != 0) {
                (configBuilder2.implementationOptions as OptionsBuilder)
                    .insertOption(CameraConfig.PREVIEW_STABILIZATION_OPTION, previewStabilizationMode)
            }
            val videoStabilizationMode = config.getVideoStabilizationMode()
            if (videoStabilizationMode != 0) {
                (configBuilder2.implementationOptions as OptionsBuilder)
                    .insertOption(CameraConfig.VIDEO_STABILIZATION_OPTION, videoStabilizationMode)
            }
            // A separate bundle holds only the camera instance ID and start time that are actually
            // present, and is added as one set of options.
            val optionsBuilder2 = OptionsBuilder.create()
            val cameraInstanceIdKey = OptionsHolder.CAMERA_INSTANCE_ID_OPTION
            val cameraInstanceId = config.retrieveOption(cameraInstanceIdKey, null) as String?
            if (cameraInstanceId != null) {
                optionsBuilder2.insertOption(cameraInstanceIdKey, cameraInstanceId)
            }
            val preCaptureStartTimeKey = OptionsHolder.PRE_CAPTURE_START_TIME_OPTION
            val startTime = config.retrieveOption(preCaptureStartTimeKey, null) as Long?
            if (startTime != null) {
                optionsBuilder2.insertOption(preCaptureStartTimeKey, startTime.toLong())
            }
            configBuilder2.addImplementationOptions(optionsBuilder2)
            val implConfigBuilder = ImplConfigBuilder()
            // Each option of config is passed to an OptionCallback that fills implConfigBuilder;
            // its result is the last set of options added.
            config.forEachOption(OptionCallback(4, implConfigBuilder, config))
            configBuilder2.addImplementationOptions(implConfigBuilder.build())
            return builder
        }
    }
}
