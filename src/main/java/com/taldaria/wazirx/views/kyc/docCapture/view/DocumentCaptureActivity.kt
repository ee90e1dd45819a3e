/*
 * Runs one document-capture step of a KYC flow: the user picks an image from the gallery, the file
 * path is handed to DocImageUploadActivity, and the returned maps become this step's result.
 * createPresenter ties a DocumentCapturePresenter to the current step and to this activity.
 * onCreate adds the step indicators and click listeners. openImagePicker and startDocImageUpload
 * start child activities under request codes 111 and 104, and onActivityResult passes from the
 * first result to the second. The binding field is lateinit and only getView assigns it, so every
 * other member that reads binding depends on getView having already run.
 */
package com.taldaria.wazirx.views.kyc.docCapture.view

import unnamed.GsonUtils
import androidx.core.graphics.Insets

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.core.view.updatePadding
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.base.view.BaseKycStepActivity
import unnamed.BackgroundStyler
import unnamed.CommonHelpers
import unnamed.DocCaptureBinding
import unnamed.DocInputData
import unnamed.DocumentCaptureClickListener
import unnamed.DocumentCapturePresenter
import unnamed.DocumentCaptureStep
import unnamed.DocumentCaptureView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import unnamed.KycStepResult
import unnamed.BindingUtils
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.TextFormatUtils
import unnamed.TextFormatter

class DocumentCaptureActivity :
        BaseKycStepActivity<
                DocumentCaptureStep,
                KycStepResult,
                DocumentCaptureView,
                DocumentCapturePresenter>(),
        DocumentCaptureView {

    /**
     * Assigned only in getView; reading it earlier throws UninitializedPropertyAccessException,
     * which is why onCreate calls super.onCreate before touching any view.
     */
    lateinit var binding: DocCaptureBinding
    /**
     * Filled by onCreate from buildKycStepIndicators; only the values are used, and because a
     * LinkedHashMap keeps insertion order they are added to tabContainer in the order they were
     * built.
     */
    var tabViews: LinkedHashMap<*, *> = LinkedHashMap<Any, Any>()

    /**
     * Returns null when there is no current step; otherwise the new presenter gets the step as its
     * captureState and this activity as its captureActivity, so presenter and view share the same
     * step object.
     */
    override fun createPresenter(data: Bundle?): DocumentCapturePresenter? {
        val step = currentStep ?: return null
        return DocumentCapturePresenter(4).apply {
            captureState = step
            captureActivity = this@DocumentCaptureActivity
        }
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun getView(): View {
        // Inflates and sets the content layout and stores the binding in one step; getRootView and
        // all styling methods read this binding afterwards.
        binding = BindingUtils.setContentView(this, R.layout.activity_doc_capture) as DocCaptureBinding
        return binding.root
    }

    override fun getViewInterface(): DocumentCaptureView {
        return this
    }

    override fun getLayoutResourceId(): Int {
        // The layout is applied through BindingUtils in getView, not through a resource id
        // returned here.
        return -1
    }

    /**
     * Sends the chosen file path along with the current step, the whole step list and the step's
     * upload params, each serialized to JSON through toMap; the upload activity's answer comes
     * back to onActivityResult under request code 104.
     */
    fun startDocImageUpload(path: String) {
        val intent = Intent(this, DocImageUploadActivity::class.java)
        intent.putExtra("uri", path)
        // When currentStep is null, the "currentStep" and "properties" extras are stored as null
        // instead of being left out.
        intent.putExtra("currentStep", currentStep?.let { GsonUtils.toJson(it.toMap()) })
        // Every entry in steps must be non-null, because the !! throws a NullPointerException on
        // the first null entry before the intent is sent.
        intent.putExtra("totalStepList", GsonUtils.toJson(steps.map { it!!.toMap() }))
        intent.putExtra(
                "properties",
                currentStep?.uploadParams?.let { GsonUtils.toJson(it.toMap()) }
        )
        startActivityForResult(intent, 104)
    }

    fun openImagePicker() {
        val uploadParams = currentStep?.uploadParams
        // Falls back to arrayOf(".png") when the step has no upload params or no accepted formats,
        // so the chooser always gets a non-null array.
        val acceptedFormats = uploadParams?.acceptableFileFormats?.toTypedArray() ?: arrayOf(".png")

        val intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptedFormats)
        intent.setAction(Intent.ACTION_PICK)
        // The picked image comes back to onActivityResult under request code 111, which turns it
        // into a file path and starts the upload.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 111)
    }

    fun loadImage(imageView: ImageView, imageUrl: String?) {
        // A null URL returns without touching the view, so whatever image it already shows stays;
        // otherwise the placeholder is shown until Glide finishes loading.
        if (imageUrl == null) return
        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.image_placeholder_bg)
                .into(DrawableImageViewTarget(imageView))
    }

    /**
     * Results for 111 and 104 with RESULT_OK are consumed here and return without calling super;
     * any other code, or a cancelled result, falls through to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == 111) {
            val selectedImageUri = data?.data
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            if (selectedImageUri != null) {
                // Asks the content provider for the MediaStore DATA column of the picked URI to
                // get a file path for the upload activity.
                val cursor = contentResolver.query(selectedImageUri, filePathColumn, null, null, null)
                if (cursor != null) {
                    val picturePath = cursor.use {
                        val columnIndex = it.getColumnIndex(filePathColumn[0])
                        // Yields null when the cursor has no rows or the column is missing
                        // (getColumnIndex returns -1); use closes the cursor either way.
                        if (it.moveToFirst() && columnIndex >= 0) it.getString(columnIndex) else null
                    }
                    if (picturePath != null) startDocImageUpload(picturePath)
                }
            }
            // Returns even when no path was found, so an unresolved pick ends quietly and nothing
            // is uploaded.
            return
        } else if (resultCode == RESULT_OK && requestCode == 104) {
            if (data != null && data.extras != null) {
                // A missing extra or a value of another type becomes null through the safe cast,
                // and then no image ids are copied.
                val map = data.extras?.getSerializable("image_id_map") as? HashMap<*, *>
                val uploadData = DocInputData()
                @Suppress("UNCHECKED_CAST")
                val dataMap = data.extras?.getSerializable("data_upload_map") as? HashMap<String, String>
                // A missing or non-map "data_upload_map" becomes an empty map, so the putAll calls
                // below always have a target.
                uploadData.dataUploadMap = dataMap ?: hashMapOf()
                map?.let { uploadData.imageIdMap.putAll(it) }
                // The previous stepResult's entries are added after the new ones, so on a
                // duplicate key the old value wins: new {"a":"1"} plus old {"a":"0"} gives
                // {"a":"0"}.
                if ((stepResult as? DocInputData)?.dataUploadMap != null) {
                    uploadData.dataUploadMap.putAll((stepResult as DocInputData).dataUploadMap)
                }
                // Copies the merged map into the session's cacheKeysValue before the flow
                // advances, so later steps can read these values from the session.
                ServiceLocator.userSessionManager().cacheKeysValue.putAll(uploadData.dataUploadMap)
                advanceWithResult(uploadData)
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.contentLayout.uploadButton.setOnTouchListener(PressScaleTouchListener())
        binding.contentLayout.nextButton.setOnTouchListener(PressScaleTouchListener())
        binding.headerLayout.helpLayout.overlay.setOnTouchListener(PressScaleTouchListener())

        // With two or more indicators the container is shown; with one or none it is hidden, but
        // any single indicator is still added to it below.
        tabViews = buildKycStepIndicators()
        if (tabViews.size > 1) {
            binding.tabContainer.visibility = View.VISIBLE
        } else {
            binding.tabContainer.visibility = View.GONE
        }
        for (tabView in tabViews.values) {
            binding.tabContainer.addView(tabView as View)
        }
        // All four listeners share the same class and differ only by the integer passed: 0 for the
        // help overlay, 1 for next, 2 for upload and 3 for the header action text.
        binding.headerLayout.helpLayout.overlay.setOnClickListener(DocumentCaptureClickListener(this, 0))
        binding.contentLayout.nextButton.setOnClickListener(DocumentCaptureClickListener(this, 1))
        binding.contentLayout.uploadButton.setOnClickListener(DocumentCaptureClickListener(this, 2))
        binding.headerLayout.actionText.setOnClickListener(DocumentCaptureClickListener(this, 3))
    }

    /**
     * Colors are looked up from theme attributes on every call, so calling this again after a
     * theme change recolors every listed view.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        binding.headerLayout.titleText.setTextColor(BackgroundStyler.resolveThemeColor(binding.headerLayout.titleText.context, R.attr.colorTextPrimary))
        binding.headerLayout.actionText.setTextColor(BackgroundStyler.resolveThemeColor(binding.headerLayout.actionText.context, R.attr.colorTextPrimary))
        binding.headerLayout.helpLayout.helpText.setTextColor(BackgroundStyler.resolveThemeColor(binding.headerLayout.helpLayout.helpText.context, R.attr.colorTextPrimary))
        binding.headerLayout.helpLayout.captionText.setTextColor(BackgroundStyler.resolveThemeColor(binding.headerLayout.helpLayout.captionText.context, R.attr.colorTextPrimary))

        binding.contentLayout.headerText.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentLayout.headerText.context, R.attr.colorTitle))
        binding.contentLayout.buyTitle.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentLayout.buyTitle.context, R.attr.colorBackgroundWhite))
        binding.contentLayout.validTopText.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentLayout.validTopText.context, R.attr.colorTitle))
        binding.contentLayout.buyValue.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentLayout.buyValue.context, R.attr.colorBackgroundWhite))
        binding.contentLayout.validBottomText.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentLayout.validBottomText.context, R.attr.colorTitle))
        binding.contentLayout.sellTitle.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentLayout.sellTitle.context, R.attr.colorBackgroundWhite))
        binding.contentLayout.invalidLeftText.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentLayout.invalidLeftText.context, R.attr.colorTitle))
        binding.contentLayout.sellValue.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentLayout.sellValue.context, R.attr.colorBackgroundWhite))
        binding.contentLayout.invalidRightText.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentLayout.invalidRightText.context, R.attr.colorTitle))
        binding.contentLayout.uploadButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentLayout.uploadButton.context, R.attr.colorTitle))
        binding.contentLayout.nextButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentLayout.nextButton.context, R.attr.colorTextPrimary))

        binding.headerLayout.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(binding.headerLayout.toolbar.context, R.attr.colorPrimary))
        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.surfaceView.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))

        // setTextAppearance runs after the setTextColor calls above; if one of these styles
        // defines a text color, it replaces the color set earlier for that view.
        binding.headerLayout.titleText.setTextAppearance(R.style.heading_5_bold)
        binding.headerLayout.helpLayout.helpText.setTextAppearance(R.style.base_medium)

        binding.contentLayout.headerText.setTextAppearance(R.style.heading_6_bold)
        binding.contentLayout.validTopText.setTextAppearance(R.style.large_medium)
        binding.contentLayout.validBottomText.setTextAppearance(R.style.large_medium)
        binding.contentLayout.invalidLeftText.setTextAppearance(R.style.large_medium)
        binding.contentLayout.invalidRightText.setTextAppearance(R.style.large_medium)
        binding.contentLayout.uploadButton.setTextAppearance(R.style.large_bold)
        binding.contentLayout.nextButton.setTextAppearance(R.style.large_bold)

        BackgroundStyler.applyBackgroundColor(binding.contentLayout.uploadButton, R.attr.colorBackgroundWhiteSecondary)
        BackgroundStyler.applyBackgroundColor(binding.contentLayout.nextButton, R.attr.colorAccent)
        BackgroundStyler.applyBackgroundColor(binding.contentLayout.buyTitle, R.attr.buy)
        BackgroundStyler.applyBackgroundColor(binding.contentLayout.buyValue, R.attr.buy)
        BackgroundStyler.applyBackgroundColor(binding.contentLayout.sellTitle, R.attr.sell)
        BackgroundStyler.applyBackgroundColor(binding.contentLayout.sellValue, R.attr.sell)
        BackgroundStyler.applyBackgroundColor(binding.headerLayout.helpLayout.overlay, R.attr.colorToolbarOverlay)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // The title is only rewritten when there is a current step; without one, titleText keeps
        // its previous text.
        val bundle = currentStep
        if (bundle != null) {
            val titleText = binding.headerLayout.titleText
            val format = getString(R.string.document_verification)
            // A step with no document value gives an empty name, so the title is the format with
            // an empty argument.
            val docName = bundle.uploadParams?.document?.value ?: ""
            TextFormatter.setFormattedText(arrayOf<Any?>(TextFormatUtils.capitalizeFirst(docName)), 1, format, titleText)
        }
        binding.headerLayout.helpLayout.helpText.setText(R.string.help)
        binding.contentLayout.validTopText.setText(R.string.doc_valid_top_instruction)
        binding.contentLayout.validBottomText.setText(R.string.doc_valid_bottom_instruction)
        binding.contentLayout.invalidLeftText.setText(R.string.doc_invalid_left_instruction)
        binding.contentLayout.invalidRightText.setText(R.string.doc_invalid_right_instruction)
        binding.contentLayout.uploadButton.setText(R.string.upload)
        binding.contentLayout.nextButton.setText(R.string.next)
    }

    override fun updateWindowsInsets(root: View, insets: Insets): Boolean {
        // The toolbar takes the top system inset and the bottom container the bottom inset, so the
        // header and buttons stay clear of the system bars.
        binding.headerLayout.toolbar.updatePadding(top = insets.top)
        binding.contentLayout.bottomContainer.updatePadding(bottom = insets.bottom)
        return true
    }

    companion object {
        const val initialIndex = 0
    }
}
