/*
 * Runs the selfie step of the KYC flow: it shows the capture instructions, lets the user pick a
 * gallery image and passes it on for upload. The step indicators are built on create and shown
 * only for multi-step flows. The picker is launched with request code 111. The chosen URI is
 * resolved to a file path through MediaStore, and that path goes to SelfieImageUploadActivity
 * together with the current step and all steps as JSON under request code 103. When that activity
 * returns, its image id map is merged into stepResult.secondary and the flow advances through
 * advanceWithResult. A presenter exists only when currentStep is set, and the appearance overrides
 * apply theme colours and text.
 */
package com.taldaria.wazirx.views.kyc.faceCapture.view

import unnamed.GsonUtils
import androidx.core.graphics.Insets

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.kyc.base.view.BaseKycStepActivity
import java.io.Serializable
import unnamed.BackgroundStyler
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.FaceCaptureClickListener
import unnamed.FaceCapturePresenter
import unnamed.FaceCaptureStep
import unnamed.FaceCaptureView
import unnamed.ImageLoadTarget
import unnamed.KycStepResult
import unnamed.KycUploadBinding
import unnamed.PressScaleTouchListener
import unnamed.Presenter
import unnamed.ToolbarBinding

/**
 * Specialises BaseKycStepActivity with the face-capture step, result, view and presenter types,
 * and implements the view interface itself.
 */
class FaceCaptureActivity: BaseKycStepActivity<FaceCaptureStep, KycStepResult, FaceCaptureView, FaceCapturePresenter>(), FaceCaptureView {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    lateinit var binding: KycUploadBinding
    /**
     * A LinkedHashMap keeps insertion order, so onCreate adds the indicator views in the order
     * buildKycStepIndicators produced them.
     */
    var imageViewMap: java.util.LinkedHashMap<String, View> = java.util.LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.contentBinding.uploadButton.setOnTouchListener(PressScaleTouchListener())
        binding.contentBinding.nextButton.setOnTouchListener(PressScaleTouchListener())
        (binding.innerBinding.helpLayout as ToolbarBinding).helpButton.setOnTouchListener(PressScaleTouchListener())

        imageViewMap = buildKycStepIndicators()
        // A single indicator hides the row: a size of 1 gives GONE and a size of 3 gives VISIBLE.
        // The views are added either way.
        if (imageViewMap.size > 1) {
            binding.indicatorLayout.setVisibility(View.VISIBLE)
        } else {
            binding.indicatorLayout.setVisibility(View.GONE)
        }
        for ((_, value) in imageViewMap.entries) {
            binding.indicatorLayout.addView(value)
        }
        (binding.innerBinding.helpLayout as ToolbarBinding).helpButton.setVisibility(View.VISIBLE)
        (binding.innerBinding.helpLayout as ToolbarBinding).helpButton.setOnClickListener(FaceCaptureClickListener(this, 0))
        binding.contentBinding.nextButton.setOnClickListener(FaceCaptureClickListener(this, 1))
        binding.contentBinding.uploadButton.setOnClickListener(FaceCaptureClickListener(this, 2))
        (binding.innerBinding.navigationIcon as TextViewPlus).setOnClickListener(FaceCaptureClickListener(this, 3))
    }

    /**
     * Without a current step no presenter is created and null is returned. Otherwise the step is
     * set and this activity is attached before the presenter is returned.
     */
    override fun createPresenter(bundle: Bundle?): Presenter? {
        val step = currentStep
        if (step != null) {
            val faceCapturePresenter = FaceCapturePresenter(4)
            faceCapturePresenter.step = step
            faceCapturePresenter.attachView(this)
            return faceCapturePresenter
        }
        return null
    }

    fun openGalleryPicker() {
        var mimeTypes: List<String>? = null
        val properties = currentStep?.properties
        if (properties != null) {
            mimeTypes = properties.mimeTypes
        }

        var mimesArray = arrayOfNulls<String>(0)
        if (properties != null && mimeTypes != null) {
            mimesArray = arrayOfNulls<String>(mimeTypes.size)
            for (i in mimeTypes.indices)
                mimesArray[i] = mimeTypes[i]
        }

        val intent = Intent()
        intent.setType("image/*")
        intent.putExtra("android.intent.extra.MIME_TYPES", mimesArray)
        intent.setAction(Intent.ACTION_PICK)
        // Request code 111 routes the result to the path-resolving branch of onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 111)
    }

    /**
     * The upload screen receives the image path, the current step and every step as JSON strings,
     * plus the gallery flag. Its result returns under request code 103.
     */
    fun openSelfieUpload(image: String, fromGallery: Boolean) {
        val intent = Intent(this@FaceCaptureActivity, SelfieImageUploadActivity::class.java)
        intent.putExtra("uri", image)
        // With no current step, the extra is put as null.
        intent.putExtra("currentStep", currentStep?.let { GsonUtils.toJson(it.toMap()) })


        val totalStepList: ArrayList<Any?> =
            ArrayList()
        for (step in steps) {
            // Any null entry in steps throws NullPointerException here and aborts the launch.
            totalStepList.add(step!!.toMap())
        }
        intent.putExtra("totalStepList", GsonUtils.toJson(totalStepList))
        intent.putExtra("fromGallery", fromGallery)
        startActivityForResult(intent, 103)
    }

    override fun getLayoutResourceId(): Int = -1

    override fun getView(): View {
        val dataBinding = BindingUtils.setContentView(this, R.layout.activity_face_capture)
        binding = dataBinding as KycUploadBinding
        return binding.root
    }

    override fun getViewInterface(): BaseView = this

    /**
     * The toolbar layout is this screen's root view and also receives the navigation background
     * colour.
     */
    override fun getRootView(): View = binding.toolbarLayout

    override fun updateAppearance() {
        super.updateAppearance()

        (binding.innerBinding.titleView as TextView).setTextColor(BackgroundStyler.resolveThemeColor((binding.innerBinding.titleView as TextView).context, R.attr.colorTextPrimary))
        (binding.innerBinding.navigationIcon as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor((binding.innerBinding.navigationIcon as TextViewPlus).context, R.attr.colorTextPrimary))
        (binding.innerBinding.helpLayout as ToolbarBinding).helpTitle.setTextColor(BackgroundStyler.resolveThemeColor((binding.innerBinding.helpLayout as ToolbarBinding).helpTitle.context, R.attr.colorTextPrimary))
        (binding.innerBinding.helpLayout as ToolbarBinding).helpIcon.setTextColor(BackgroundStyler.resolveThemeColor((binding.innerBinding.helpLayout as ToolbarBinding).helpIcon.context, R.attr.colorTextPrimary))

        // The inner views resolve theme colours from their own context, while the layout
        // backgrounds below resolve from the activity.
        binding.contentBinding.titleView.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentBinding.titleView.context, R.attr.colorTitle))
        binding.contentBinding.validTopIcon.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentBinding.validTopIcon.context, R.attr.colorBackgroundWhite))
        binding.contentBinding.validTopInstruction.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentBinding.validTopInstruction.context, R.attr.colorTitle))
        binding.contentBinding.validBottomIcon.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentBinding.validBottomIcon.context, R.attr.colorBackgroundWhite))
        binding.contentBinding.validBottomInstruction.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentBinding.validBottomInstruction.context, R.attr.colorTitle))
        binding.contentBinding.invalidLeftIcon.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentBinding.invalidLeftIcon.context, R.attr.colorBackgroundWhite))
        binding.contentBinding.invalidLeftInstruction.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentBinding.invalidLeftInstruction.context, R.attr.colorTitle))
        binding.contentBinding.invalidRightIcon.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentBinding.invalidRightIcon.context, R.attr.colorBackgroundWhite))
        binding.contentBinding.invalidRightInstruction.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentBinding.invalidRightInstruction.context, R.attr.colorTitle))

        binding.contentBinding.uploadButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentBinding.uploadButton.context, R.attr.colorTitle))
        binding.contentBinding.nextButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.contentBinding.nextButton.context, R.attr.colorTextPrimary))

        (binding.innerBinding.toolbar as Toolbar).setBackgroundColor(BackgroundStyler.resolveThemeColor((binding.innerBinding.toolbar as Toolbar).context, R.attr.colorPrimary))
        binding.toolbarLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))


        (binding.innerBinding.titleView as TextView).setTextAppearance(R.style.heading_5_bold)
        (binding.innerBinding.helpLayout as ToolbarBinding).helpTitle.setTextAppearance(R.style.base_medium)
        binding.contentBinding.titleView.setTextAppearance(R.style.heading_6_bold)
        binding.contentBinding.validTopInstruction.setTextAppearance(R.style.large_medium)
        binding.contentBinding.validBottomInstruction.setTextAppearance(R.style.large_medium)
        binding.contentBinding.invalidLeftInstruction.setTextAppearance(R.style.large_medium)
        binding.contentBinding.invalidRightInstruction.setTextAppearance(R.style.large_medium)
        binding.contentBinding.uploadButton.setTextAppearance(R.style.large_bold)
        binding.contentBinding.nextButton.setTextAppearance(R.style.large_bold)

        BackgroundStyler.applyBackgroundColor(binding.contentBinding.uploadButton, R.attr.colorBackgroundWhiteSecondary)
        BackgroundStyler.applyBackgroundColor(binding.contentBinding.nextButton, R.attr.colorAccent)

        // The valid-example icons use the buy colour attribute and the invalid ones use sell.
        BackgroundStyler.applyBackgroundColor(binding.contentBinding.validTopIcon, R.attr.buy)
        BackgroundStyler.applyBackgroundColor(binding.contentBinding.validBottomIcon, R.attr.buy)
        BackgroundStyler.applyBackgroundColor(binding.contentBinding.invalidLeftIcon, R.attr.sell)
        BackgroundStyler.applyBackgroundColor(binding.contentBinding.invalidRightIcon, R.attr.sell)

        BackgroundStyler.applyBackgroundColor((binding.innerBinding.helpLayout as ToolbarBinding).helpButton, R.attr.colorToolbarOverlay)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()

        // Without a current step the title text is left unchanged.
        if (currentStep != null) {
            (binding.innerBinding.titleView as TextView).setText(getString(R.string.selfie_verification))
        }
        (binding.innerBinding.helpLayout as ToolbarBinding).helpTitle.setText(R.string.help)
        binding.contentBinding.validTopInstruction.setText(R.string.selfie_valid_top_instruction)
        binding.contentBinding.validBottomInstruction.setText(R.string.selfie_valid_bottom_instruction)
        binding.contentBinding.invalidLeftInstruction.setText(R.string.selfie_invalid_left_instruction)
        binding.contentBinding.invalidRightInstruction.setText(R.string.selfie_invalid_right_instruction)
        binding.contentBinding.uploadButton.setText(R.string.upload)
        binding.contentBinding.nextButton.setText(R.string.next)
    }

    override fun updateWindowsInsets(v: View, insets: Insets): Boolean {
        val toolbar: View = binding.innerBinding.toolbar as Toolbar
        toolbar.setPadding(
            toolbar.getPaddingLeft(),
            insets.top,
            toolbar.getPaddingRight(),
            toolbar.getPaddingBottom()
        )

        // The bottom padding becomes the inset alone, so a 48 px inset gives 48 px regardless of
        // the padding the layout declared.
        val buttonContainer = binding.contentBinding.buttonContainer
        buttonContainer.setPadding(
            buttonContainer.getPaddingLeft(),
            buttonContainer.getPaddingTop(),
            buttonContainer.getPaddingRight(),
            insets.bottom
        )

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only OK results for request codes 111 and 103 are handled here; cancellations and every
        // other code go to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            val uri: Uri? = data?.getData()

            // Looks up the DATA column to turn the content URI into a file path for the upload
            // screen.
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            if (uri != null) {
                val cursor: Cursor? = contentResolver.query(uri, filePathColumn, null, null, null)
                // A null cursor, an empty result or a missing column leaves path null, and no
                // upload screen opens.
                if (cursor != null) {
                    var path: String? = null
                    try {
                        if (cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                            if (columnIndex >= 0) {
                                path = cursor.getString(columnIndex)
                            }
                        }
                    } finally {
                        // In finally, so the cursor closes even if reading the row throws.
                        cursor.close()
                    }
                    if (path != null) {
                        openSelfieUpload(path, true)
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            var imageIdMap: HashMap<*, *>? = null
            if (data != null) {
                // With no data or no extras, nothing further happens and the step does not
                // advance.
                val bundle = data.getExtras()
                if (bundle != null) {
                    val serializable: Serializable? = bundle.getSerializable("image_id_map")
                    // Only a HashMap is accepted; any other serialized type leaves imageIdMap
                    // null.
                    if (serializable is HashMap<*, *>) {
                        imageIdMap = serializable
                    }
                    if (this.stepResult == null) {
                        // Creates an empty result when none exists, so the step can advance even
                        // without image ids.
                        this.stepResult = KycStepResult()
                    }
                    if (imageIdMap != null) {
                        val result = stepResult
                        if (result != null) {
                            // When secondary is null the ids are not merged, but the step still
                            // advances with the result.
                            val secondary = result.secondary as HashMap<Any?, Any?>?
                            secondary?.putAll(imageIdMap)
                        }
                    }
                    // Hands the result to the base step logic, which takes the flow forward from
                    // this step.
                    advanceWithResult(stepResult)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Loads the source through Glide, showing the placeholder drawable until ImageLoadTarget
     * receives the image.
     */
    fun loadImageInto(imageView: ImageView, imageSource: String) {
        val request = Glide.with(this)
            .load(imageSource)
            .placeholder(R.drawable.image_placeholder_bg)
        request.into(ImageLoadTarget(imageView, 1))
    }
}
