package unnamed

import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationStepsActivity
import kotlin.jvm.internal.Ref

/**
 * Progress of the address verification upload, which sends two files: part 0 the consent form,
 * part 1 the consent video. Each part's percent is kept in its own holder, and the steps screen
 * shows their average, so the bar reaches 100 only when both are sent.
 */
class AddressUploadProgressListener(
    private val formProgress: Ref.IntRef,
    private val videoProgress: Ref.IntRef,
    private val activity: AddressVerificationStepsActivity
) : UploadProgressListener {
    override fun onProgress(partIndex: Int, percent: Int) {
        if (partIndex == 0) {
            formProgress.element = percent
        } else {
            videoProgress.element = percent
        }
        val overall = (formProgress.element + videoProgress.element) / 2
        // Request bodies are written on OkHttp's thread; the bar is set on the main thread.
        activity.runOnUiThread { activity.setStepProgress(overall) }
    }
}
