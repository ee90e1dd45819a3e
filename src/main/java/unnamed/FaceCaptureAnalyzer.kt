package unnamed

import android.view.View
import android.widget.TextView
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.Lifecycle
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.taldaria.wazirx.R

/**
 * Looks for the user's face in the camera frames of the video consent screen and tells the user, in [statusView],
 * when no face or more than one face is in view (the view is hidden while exactly one face is seen).
 */
class FaceCaptureAnalyzer(
    private val lifecycle: Lifecycle,
    private val statusView: TextView
) : ImageAnalysis.Analyzer {

    private val detector = FaceDetection.getClient(
        FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST).build()
    )

    @ExperimentalGetImage
    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        if (mediaImage == null || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            image.close()
            return
        }
        detector.process(InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees))
            .addOnSuccessListener { faces -> showStatus(faces.size) }
            .addOnCompleteListener { image.close() }
    }

    private fun showStatus(faceCount: Int) {
        statusView.post {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@post
            when (faceCount) {
                1 -> statusView.visibility = View.GONE
                0 -> {
                    statusView.setText(R.string.video_capture_no_face)
                    statusView.visibility = View.VISIBLE
                }
                else -> {
                    statusView.setText(R.string.video_capture_many_faces)
                    statusView.visibility = View.VISIBLE
                }
            }
        }
    }
}
