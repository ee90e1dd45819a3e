/*
 * Handles clicks on the document capture screen, picking the response by the actionId fixed at
 * construction. Id 0 opens customer support. Id 1 starts document verification from the
 * presenter's capture state. Id 2 opens the image picker or asks for storage read permission, and
 * any other id finishes the activity. Ids 1 and 2 then log a tracker event named after the current
 * step's document. The presenter, capture state, current step and tracker are read at click time,
 * and a null one silently skips only its own part.
 */
package unnamed

import android.view.View
import co.belrabex.hypersnapsdk.objects.HVDocConfig
import com.taldaria.wazirx.models.KycDocVerificationConfigs
import com.taldaria.wazirx.models.KycValidations
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.models.action.OpenKycDocVerificationAction
import com.taldaria.wazirx.views.kyc.docCapture.view.DocumentCaptureActivity
import java.util.Locale

class DocumentCaptureClickListener(
    val activity: DocumentCaptureActivity,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> OpenCustomerSupportAction(null, null).trigger(activity, null)
            1 -> {
                // A null presenter or capture state skips the verification launch, but the
                // tracking block below still runs.
                val presenter = this.activity.presenter as DocumentCapturePresenter?
                if (presenter != null) {
                    val kycDocVerificationConfigs = KycDocVerificationConfigs()
                    kycDocVerificationConfigs.endPoint = ""
                    val instance = presenter.captureState?.properties
                    if (instance != null) {
                        val cardSide = instance.side
                        kycDocVerificationConfigs.apply {
                            if (cardSide != null) {
                                // The side string is upper-cased and matched against constant
                                // names. A value with no matching DocumentSide constant makes
                                // valueOf throw IllegalArgumentException. A null side leaves side
                                // unset here.
                                this.side = HVDocConfig.DocumentSide.valueOf(
                                    cardSide.value.uppercase(Locale.getDefault())
                                )
                            }
                            this.documentType = HVDocConfig.Document.A4
                            this.showInstructionScreen = false
                            this.showReviewScreen = false
                            // The sdk property is cast unchecked to a string-keyed map, so a value
                            // that is not a Map fails this cast.
                            this.validations = KycValidations(instance.sdk as Map<String, Any>)
                        }
                        // The callback holds the presenter so the verification result goes back to
                        // it. The launch uses the presenter's captureActivity, not this listener's
                        // activity.
                        OpenKycDocVerificationAction(kycDocVerificationConfigs, "").trigger(
                            presenter.captureActivity,
                            DocVerificationCallback(presenter)
                        )
                    }
                }
                val state = this.activity.currentStep
                val document = state?.properties?.document
                if (document != null) {
                    val name = document.value
                    if (name != null) {
                        // The event is sent only when the current step has a document with a
                        // non-null value and the global tracker is set. The value passes through
                        // capitalizeWords and is logged as "Capture".
                        val tracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?
                        if (tracker != null) {
                            tracker.trackKycDocumentCapture(
                                TextFormatUtils.capitalizeWords(name),
                                "Capture"
                            )
                        }
                    }
                }
            }
            2 -> {
                val presenter = this.activity.presenter as DocumentCapturePresenter?
                if (presenter != null) {
                    val permissionView = presenter.attachedView() as DocumentCaptureView?
                    if (permissionView != null && permissionView.isStorageReadPermissionGranted()) {
                        val view = presenter.attachedView() as DocumentCaptureView?
                        if (view != null) {
                            (view as DocumentCaptureActivity).openImagePicker()
                        }
                    } else {
                        // Also reached when no view is attached; in that case nothing is
                        // requested.
                        val view = presenter.attachedView() as DocumentCaptureView?
                        view?.requestStorageReadPermission()
                    }
                }
                val state = this.activity.currentStep
                val document = state?.properties?.document
                if (document != null) {
                    val name = document.value
                    if (name != null) {
                        // Same tracking as id 1, labelled "Upload". It runs whether or not the
                        // picker or permission request happened.
                        val tracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?
                        if (tracker != null) {
                            tracker.trackKycDocumentCapture(
                                TextFormatUtils.capitalizeWords(name),
                                "Upload"
                            )
                        }
                    }
                }
            }
            else -> this.activity.finish()
        }
    }
}
