/*
 * Refreshes a document-capture step. It first advances the hosting capture activity when every
 * required text field of the step is filled, then shows or hides the image preview and its buttons
 * based on the step's properties. Both captureActivity and captureState must be set before
 * refreshView runs, or the non-null assertions throw; showCaptureScreen only opens the activity's
 * image picker.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.docCapture.view.DocumentCaptureActivity

class DocumentCapturePresenter(id: Int) : BasePresenter2(id) {

    @JvmField
    var captureState: DocumentCaptureStep? = null

    @JvmField
    var captureActivity: DocumentCaptureActivity? = null

    override fun showCaptureScreen() {
        (activity as DocumentCaptureActivity?)?.openImagePicker()
    }

    override fun refreshView() {
        val context = captureActivity
        // Move on to the next step once every required field already holds a non-blank value
        run checkFields@{
            // Leaving the labelled block skips only the auto-advance; the preview setup below
            // still runs, even after advancing.
            val stage = activity as DocumentCaptureActivity? ?: return@checkFields
            // Nothing happens when the step has no fields or the result is not DocInputData.
            stage.currentStep?.properties?.fields?.takeIf { it.isNotEmpty() && stage.stepResult is DocInputData }?.let { fields ->
                fields.forEach { field ->
                    if (((stage.stepResult as? DocInputData)?.fieldsInputValue?.get(field) as? String)?.trim { it <= ' ' }.isNullOrEmpty()) {
                        return@checkFields
                    }
                }
                stage.advanceWithResult(stage.stepResult)
            }
        }
        captureState!!.properties?.let { args ->
            val isCameraButtonVisible = args.showCameraOption && args.showUploadOption
            // Both options enabled gives the use-camera label; otherwise the label is next.
            val btnCta: String? = if (isCameraButtonVisible) {
                context!!.getString(R.string.use_camera)
            } else {
                context!!.getString(R.string.next)
            }
            if (args.showPreviewImage) {
                (activity as DocumentCaptureActivity?)?.let {
                    val docFileData = args.docFileData
                    it.binding.layoutLoadImageFlow.documentImagesIV.visibility = View.VISIBLE
                    // When no file data exists, the preview container is still made visible but
                    // keeps its previous title and images.
                    if (docFileData != null) {
                        it.binding.layoutLoadImageFlow.txtDocumentTitle.text = docFileData.txtTitle
                        it.loadImage(it.binding.layoutLoadImageFlow.documentFrontImageIV, docFileData.imgFrontUrl)
                        it.loadImage(it.binding.layoutLoadImageFlow.documentBackImageIV, docFileData.imgBackUrl)
                        it.loadImage(it.binding.layoutLoadImageFlow.documentFaceImageIV, docFileData.imgFaceUrl)
                    }
                }
                (activity as DocumentCaptureActivity?)?.let {
                    it.binding.layoutLoadImageFlow.btnShowGuidelines.visibility =
                        if (args.showCameraOption) View.VISIBLE else View.GONE
                }
                (activity as DocumentCaptureActivity?)?.let {
                    // Showing the gallery button depends only on showUploadOption. Its label is
                    // set just below.
                    it.binding.layoutLoadImageFlow.btnBrowseGallery.visibility =
                        if (!args.showUploadOption) View.GONE else View.VISIBLE
                }
                (activity as DocumentCaptureActivity?)?.let {
                    it.binding.layoutLoadImageFlow.btnBrowseGallery.text = btnCta
                }
            }
        }
    }

}
