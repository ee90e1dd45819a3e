package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.docCapture.view.DocumentCaptureActivity

/**
 * Presenter for the document capture screen: it holds the capture step (captureState) and the
 * screen (captureActivity) that the capture and upload buttons work with.
 */
class DocumentCapturePresenter(id: Int) : BasePresenter2(id) {

    @JvmField
    var captureState: DocumentCaptureStep? = null

    @JvmField
    var captureActivity: DocumentCaptureActivity? = null

}
