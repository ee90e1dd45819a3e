package unnamed

import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.DynamicRange
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import androidx.camera.video.Recorder
import androidx.concurrent.futures.await
import androidx.lifecycle.whenCreated

/**
 * Adds each bindable camera face to cameraInfos with its supported entries; unsupported faces are
 * skipped.
 */
internal suspend fun VideoCaptureFragment.checkCameraFaces() {
    val context = requireContext()
    val setup = ProcessCameraProvider.getInstance(context).await()

    // The consent video is recorded facing the person who reads the script on the screen.
    val tryMatrix = arrayOf(
        CameraSelector.DEFAULT_FRONT_CAMERA
    )

    tryMatrix.forEach { override ->

        try {
            // A face counts as available only if the provider has a matching camera
            val isTrue = setup.hasCamera(override)
            if (isTrue) {

                val cameraInfo = setup.bindToLifecycle(requireActivity(), override).cameraInfo

                val renderCache = Recorder.getVideoCapabilities(cameraInfo)

                val renders = mutableListOf<Quality>()
                renders += renderCache.getSupportedQualities(DynamicRange.SDR)

                val resolvers = listOf(
                    Quality.HD,
                    Quality.SD,
                )

                // Keeps only HD and SD among the standard-range qualities; empty when the camera has
                // none of them.
                val matching = renders.filter { re -> resolvers.contains(re) }

                cameraInfos.add(CameraCapability(override, matching))
            }
        } catch (e: Exception) {
            Log.e("bs1", "Camera Face $override is not supported")
        }
    }
}

internal suspend fun VideoCaptureFragment.waitForCreated() {
    // Suspends until the lifecycle is at least CREATED before checking faces.
    lifecycle.whenCreated {
        checkCameraFaces()
    }
}

internal suspend fun VideoCaptureFragment.bindWhenReady() {
    // Waits for a pending init job once, then clears it so later calls bind straight away.
    initJob?.let {
        it.join()
        initJob = null
    }

    bindCameraPreview()
}
