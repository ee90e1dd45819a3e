/*
 * Callback that handles a response for the self-declaration screen, choosing its branch by flag: 0
 * treats the response as an upload result, and any other value as step analytics. Results are
 * shown on whichever KycSelfDeclarationActivity the ref currently holds, so nothing happens on
 * screen when none is attached.
 */
package unnamed

import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.UpdateUserDetailsAction
import com.taldaria.wazirx.views.kyc.declaration.view.KycSelfDeclarationActivity
import com.taldaria.wazirx.webservices.models.SelfDeclarationUploadResponse
import android.content.Intent

class SelfDeclarationResponseHandler(
  private val ref: ActivityRef,
  private val flag: Int,
) : (Any?) -> Unit {

  override fun invoke(response: Any?) {
    when (flag) {
      0 -> {
        val responseData = response as SelfDeclarationUploadResponse
        // Success is shown only when the upload returned a url, but the user-details refresh below
        // runs either way.
        if (responseData.url != null) {
          val activity = ref.attachedView() as KycSelfDeclarationActivity?
          activity?.showUpdateSuccess()
        }
        val updateUserDetailsAction = UpdateUserDetailsAction()
        updateUserDetailsAction.trigger(WazirApp.getInstance().applicationContext, null)
      }
      else -> {
        val analyticsData = response as CheckpointsStepAnalytics?
        val kycSelfDeclarationActivity = ref.attachedView() as KycSelfDeclarationActivity?
        kycSelfDeclarationActivity?.hideProgressView()
        // This is stored before the null check, so a null response also replaces any earlier
        // analytics with null.
        ref.stepAnalytics = analyticsData

        if (analyticsData == null) {
          val activity = ref.attachedView() as KycSelfDeclarationActivity?
          activity?.showError(
            PopupState().apply {
              code = -2
              title = "An invalid response was received"
            }
          )
          return
        }

        val nextStep = ref.attachedView() as KycSelfDeclarationActivity?
        nextStep?.let {
          // Only the first step of the first checkpoint is launched. The whole step list goes
          // along as JSON so the next screen can continue from index 0.
          val medicalHistoryCheckpoint = analyticsData.checkpoints.checkpoints?.get(0)
          if (medicalHistoryCheckpoint != null) {
            val intent = Intent(it, medicalHistoryCheckpoint.steps[0].activityClass())
            intent.putExtra("next_Step_index", 0)
            intent.putExtra(
              "total_steps",
              GsonUtils.toJson(medicalHistoryCheckpoint.steps.map { it.toMap() })
            )
            it.activityResultLauncher.launch(intent)
          }
        }
      }
    }
  }
}
