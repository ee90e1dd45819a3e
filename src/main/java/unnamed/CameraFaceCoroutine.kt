package unnamed

import android.os.Trace
import android.util.Log
import androidx.lifecycle.whenCreated

/**
 * Adds each bindable camera face to cameraInfos with its supported entries; unsupported faces are
 * skipped.
 */
internal suspend fun VideoCaptureFragment.checkCameraFaces() {
    val context = requireContext()
    val setup = CameraSetup.initialize(context).await()

    setup.core.checkInitialized()

    val tryMatrix = arrayOf(
        CameraFace.PRIMARY
    )

    tryMatrix.forEach { override ->

        try {
            // A face counts as available only if the selector finds a matching camera
            Trace.beginSection(TraceNames.of("CX:hasCamera"))
            // select throws IllegalArgumentException when no camera matches, and the trace section
            // is closed on both paths.
            val isTrue = try {
                override.select(setup.core.runtime!!.repository.cameras())
                true
            } catch (e: IllegalArgumentException) {
                false
            } finally {
                Trace.endSection()
            }
            if (isTrue) {

                val cameraInfo = setup.bind(requireActivity(), override).cameraInfo()
                val internalInfo = cameraInfo as InternalCameraInfo

                val renderCache = PlayerController2.createRenderCache(1, cameraInfo)
                internalInfo.prepare()

                val renders = mutableListOf<ScreenSpecEntry>()
                renderCache.rendererFor(RuleKey.STANDARD)?.let {
                    renders += it.supported.keys
                }

                val resolvers = listOf(
                    ScreenSpecEntry.FACE_A,
                    ScreenSpecEntry.FACE_B,
                )

                // Keeps only FACE_A and FACE_B among the standard-range entries; empty when no
                // standard renderer exists.
                val matching = renders.filter { re -> resolvers.contains(re) }

                cameraInfos.add(CameraFaceEntry(override, matching))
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
