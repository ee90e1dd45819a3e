package unnamed

import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationStepsActivity
import kotlin.jvm.internal.Ref

/**
 * The progress of the address verification upload's two files (part 0 the consent form, 1 the video):
 * the steps screen shows their mean.
 */
class AddressUploadProgressListener(
    private val formProgress: Ref.IntRef,
    private val videoProgress: Ref.IntRef,
    private val activity: AddressVerificationStepsActivity
) : UploadProgressListener {
    override fun onProgress(partIndex: Int, percent: Int) {
        if (partIndex == 0) formProgress.element = percent else videoProgress.element = percent
        activity.setStepProgress((formProgress.element + videoProgress.element) / 2)
    }
}
