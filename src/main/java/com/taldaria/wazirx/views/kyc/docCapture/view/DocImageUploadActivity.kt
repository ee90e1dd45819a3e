/*
 * A screen that shows a captured document photo for review, then hands the upload and step
 * navigation to a DocReviewPresenter. createPresenter reads the image uri, the capture properties,
 * the current step and the full step list from intent extras. onCreate then builds the step
 * indicators, loads the bitmap and wires the buttons. The next button starts an upload.
 * finishUpload later fills the progress bar and, after a delay, either advances to the next step
 * or shows the presenter's messages in the needs-review state. setUiState is the one place that
 * decides which buttons, progress view, title and message show for each ReviewStatus.
 */
package com.taldaria.wazirx.views.kyc.docCapture.view

import androidx.core.graphics.Insets

import unnamed.ServiceLocator
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.updatePadding
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity.ReviewStatus
import unnamed.AnalyticsHolder
import unnamed.BaseView
import unnamed.BitmapLoader
import unnamed.BindingUtils
import unnamed.DocReviewPresenter
import unnamed.DocumentCaptureProperties
import unnamed.DocumentReviewBinding
import unnamed.ImageUploadParams
import unnamed.KycStepData
import unnamed.PressScaleTouchListener
import unnamed.CommonUtils2
import unnamed.KycStatus
import unnamed.UploadViewContract
import unnamed.applyBackgroundColor
import unnamed.capitalizeWords
import unnamed.fromJsonList
import unnamed.fromJsonMap
import unnamed.isBlankOrEmpty
import unnamed.parseStep
import unnamed.resolveThemeColor
import unnamed.toHtmlBulletList

class DocImageUploadActivity :
    BaseImageUploadActivity<UploadViewContract, DocReviewPresenter>(), UploadViewContract {

    /**
     * Assigned only in getView; being lateinit, any read before getView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DocumentReviewBinding
    /**
     * Stays null unless the parsed properties are non-null, and then createPresenter returns no
     * presenter, so every presenter?. call below is skipped.
     */
    var properties: ImageUploadParams? = null
    private var currentStep: KycStepData? = null
    /**
     * Drives the step indicators and is passed unchanged to onNextClicked when moving on.
     */
    private var totalSteps = arrayListOf<KycStepData>()
    /**
     * A linked map keeps insertion order, so indicators are added to the layout in the order the
     * builder returned them.
     */
    private var stepViews = linkedMapOf<String, View>()
    var pageTitles = hashMapOf<String, String>()
    /**
     * Read by the next button: how many keys it has picks the upload call, and its values are
     * passed as the images to upload.
     */
    var pageBitmaps = hashMapOf<String, String>()
    private var imageUri: String? = null
    private var currentState: ReviewStatus? = null
    /**
     * Created on first access, so onDestroy creates it even when no upload ever posted to it; the
     * no-argument Handler binds to the calling thread's looper.
     */
    private val uploadHandler by lazy { Handler() }

    override fun getViewInterface(): BaseView = this
    override fun getView(): View {
        binding = BindingUtils.inflate<DocumentReviewBinding>(this, R.layout.layout_doc_review)
        return binding.root
    }

    override fun getLayoutResourceId() = -1

    override fun createPresenter(savedInstanceState: Bundle?): DocReviewPresenter? {
        // Each extra is a JSON string; a missing or unparseable extra leaves the matching field at
        // its previous value.
        imageUri = intent.getStringExtra("uri")
        DocumentCaptureProperties.fromMap(
            intent.getStringExtra("properties")?.fromJsonMap()
        )?.let {
            properties = it
        }


        parseStep(
            intent.getStringExtra("currentStep")?.fromJsonMap()
        )?.let {
            currentStep = it
        }

        // Steps that parseStep rejects are dropped, so with three JSON entries and one
        // unparseable, totalSteps holds two.
        totalSteps = arrayListOf()
        intent.getStringExtra("totalStepList")?.let { jsonString ->
            val rawList = jsonString.fromJsonList()
            rawList?.forEach { map ->
                parseStep(map)?.let { step ->
                    totalSteps.add(step)
                }
            }
        }
        // Returns null when no properties were parsed, leaving the screen without a presenter.
        return properties?.let { DocReviewPresenter(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.continueButton.setOnTouchListener(PressScaleTouchListener())
        binding.nextButton.setOnTouchListener(PressScaleTouchListener())
        binding.closeButton.setOnTouchListener(PressScaleTouchListener())
        binding.toolbar.backButton.setOnTouchListener(PressScaleTouchListener())
        stepViews = buildUploadStepIndicators(totalSteps, currentStep)

        // The indicator row is shown only for two or more steps; a single step or an empty list
        // hides it.
        if (stepViews.size > 1) {
            binding.indicatorLayout.visibility = View.VISIBLE
        } else {
            binding.indicatorLayout.visibility = View.GONE
        }
        stepViews.forEach {
            val view = it.value
            binding.indicatorLayout.addView(view)
        }
        // Starts in REVIEW, which shows the retake and next buttons and hides the progress view
        // and close button.
        setUiState(ReviewStatus.REVIEW)
        val bitmap = BitmapLoader.loadBitmap(imageUri)
        // Without a bitmap, next is hidden, so the only action left is the retake button, restyled
        // with the accent color.
        if (bitmap != null) {
            binding.docImage.setImageBitmap(bitmap)
        } else {
            binding.nextButton.visibility = View.GONE
            binding.continueButton.applyBackgroundColor(
                R.attr.colorAccent
            )
        }
        binding.toolbar.backButton.visibility = View.VISIBLE
        binding.toolbar.backButton.setOnClickListener {
            finish()
        }
        // This activity finishes, back to the capture screen that started it, so Back does not
        // return to this review.
        binding.continueButton.setOnClickListener {
            finish()
        }
        binding.nextButton.setOnClickListener {
            // The key count picks the call: 0 keys uploads imageUri alone, 1 key uploads imageUri
            // plus that entry's value, and 2 or more upload the first two values without imageUri,
            // ignoring the rest. HashMap key order is not fixed, so with two entries either one
            // may come first.
            val keyData = pageBitmaps.keys.toList()
            when (keyData.size) {
                0 -> {
                    presenter?.uploadSingleImage(imageUri)
                }

                1 -> {
                    presenter?.uploadMultipleImages(imageUri, pageBitmaps[keyData[0]])
                }

                else -> {
                    presenter?.uploadMultipleImages(
                        pageBitmaps[keyData[0]],
                        pageBitmaps[keyData[1]]
                    )
                }
            }
        }

        // In NEEDS_REVIEW this button, labelled continue, moves to the next step without another
        // upload.
        binding.closeButton.setOnClickListener {
            presenter?.onNextClicked(
                totalSteps, currentStep?.getStatus()
            )
        }

        binding.toolbar.helpButton.setOnClickListener {
            OpenCustomerSupportAction(null, null).trigger(this, null)
        }

    }

    fun finishUpload(
        pageTitlesN: HashMap<String, String>,
        pageBitmapsN: HashMap<String, String>
    ) {
        // Fills the bar at once; the result check waits 500 ms so the full bar stays visible
        // before the screen changes.
        binding.progressbarView.progressIndicator.progress = 100
        uploadHandler.postDelayed({
            // A null presenter makes this comparison false, so the else branch runs with an empty
            // message list, which hides the reason text.
            if (presenter?.validateMultiDocUpload(pageTitlesN) == true) {
                presenter?.onNextClicked(
                    stepDataList = totalSteps,
                    onBoardingStatus = currentStep?.getStatus()
                )
            } else {
                updateMessage(presenter?.storeStates() ?: arrayListOf())
                setUiState(ReviewStatus.NEEDS_REVIEW)
            }
        }, 500)
        // Logged straight away with SUCCESS, before and apart from the delayed check, so it is
        // sent even when the check later fails.
        AnalyticsHolder.instance?.mixpanel?.trackKycDocumentProcessed(
            properties?.label,
            KycStatus.SUCCESS.value,
            ""
        )

    }


    override fun onPause() {
        super.onPause()
        // Pending posts are cleared only when finishing, so a short pause does not drop the
        // delayed result; onDestroy clears them in every case, so the posted block never touches
        // binding after teardown.
        if (isFinishing) uploadHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        uploadHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun getRootView(): View {
        return binding.rootLayout

    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // Leaves the toolbar title unchanged when the document value is null.
        properties?.document?.value?.let {
            binding.toolbar.titleText.text = String.format(
                getString(R.string.document_verification),
                it.capitalizeWords()
            )
        }
        binding.progressbarView.progressText.setText(R.string.analyzing)
        binding.nextButton.setText(R.string.next)
        binding.continueButton.setText(R.string.retake_text)
        (binding.closeButton.getChildAt(0) as TextView).setText(R.string.continue_text)
    }



    /**
     * Text appearances are applied after the colors. If a style defines a text color, it replaces
     * the color set above it, so both need checking when either changes.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        with(binding) {
            toolbar.titleText.setTextColor(toolbar.titleText.context.resolveThemeColor(R.attr.colorTextPrimary))
            toolbar.helpLabel.setTextColor(toolbar.helpLabel.context.resolveThemeColor(R.attr.colorTextPrimary))
            toolbar.subtitleText.setTextColor(toolbar.subtitleText.context.resolveThemeColor(R.attr.colorTextPrimary))
            toolbar.subtitleText.setTextColor(toolbar.subtitleText.context.resolveThemeColor(R.attr.colorTextPrimary))
            reviewTitle.setTextColor(reviewTitle.context.resolveThemeColor(R.attr.colorTextPrimary))
            reviewMessage.setTextColor(reviewMessage.context.resolveThemeColor(R.attr.colorTextSecondary))
            reasonTextview.setTextColor(reasonTextview.context.resolveThemeColor(R.attr.colorTextSecondary))
            continueButton.setTextColor(continueButton.context.resolveThemeColor(R.attr.main_text_primary))
            nextButton.setTextColor(nextButton.context.resolveThemeColor(R.attr.colorTextPrimary))
            (closeButton.getChildAt(0) as TextView).setTextColor(closeButton.context.resolveThemeColor(R.attr.colorTextPrimary))
            progressbarView.progressText.setTextColor(progressbarView.progressText.context.resolveThemeColor(R.attr.colorLabelPrimary))
            toolbar.root.setBackgroundColor(toolbar.root.context.resolveThemeColor(R.attr.colorPrimary))
            rootLayout.setBackgroundColor(this@DocImageUploadActivity.resolveThemeColor(R.attr.main_navigation_bg))
            scrollContainer.setBackgroundColor(this@DocImageUploadActivity.resolveThemeColor(R.attr.main_bg_surface))
            toolbar.titleText.setTextAppearance(R.style.heading_5_bold)
            toolbar.subtitleText.setTextAppearance(R.style.base_medium)
            reviewTitle.setTextAppearance(R.style.heading_6_bold)
            reviewMessage.setTextAppearance(R.style.base_medium)
            reasonTextview.setTextAppearance(R.style.base_semi_bold)
            continueButton.setTextAppearance(R.style.large_bold)
            nextButton.setTextAppearance(R.style.large_bold)
            (closeButton.getChildAt(0) as TextView).setTextAppearance(R.style.large_bold)
            progressbarView.progressText.setTextAppearance(R.style.large_semi_bold)
            // setUiState may later replace these; REJECTED gives continueButton the brand
            // background.
            continueButton.applyBackgroundColor(R.attr.colorBackgroundWhiteSecondary)
            nextButton.applyBackgroundColor(R.attr.brand_bg_primary)
            closeButton.applyBackgroundColor(R.attr.brand_bg_primary)
            toolbar.backButton.applyBackgroundColor(R.attr.colorToolbarOverlay)
            docImage.applyBackgroundColor(R.attr.colorBackgroundWhite)
        }


    }

    fun updateMessage(messages: ArrayList<String>): String {
        // A blank result sets the reason view invisible rather than gone, so it keeps its space in
        // the layout; the same text is returned as a plain string.
        val formatMessages = toHtmlBulletList(messages)
        if (formatMessages.toString().isBlankOrEmpty()) {
            binding.reasonTextview.isInvisible = true
        } else {
            binding.reasonTextview.isInvisible = false
            binding.reasonTextview.text = formatMessages
        }
        return formatMessages.toString()
    }

    fun setUiState(mode: ReviewStatus) {
        // A missing document yields an empty documentType, so the title format gets an empty first
        // argument.
        val type = properties?.document?.value ?: ""
        val documentType = if (properties?.document != null)
            type.capitalizeWords() else ""
        val side = if (properties?.side != null)
            properties?.side?.value else ""

        // Stored before the branches run, so the mode is recorded even for statuses handled by the
        // fallback branch.
        currentState = mode
        // Each branch sets button and progress visibility itself and returns the title, message
        // and title color that are applied after the when.
        val (title, message, textColor) = when (mode) {
            ReviewStatus.REVIEW -> {
                binding.continueButton.visibility = View.VISIBLE
                binding.nextButton.visibility = View.VISIBLE
                binding.closeButton.clearAnimation()
                binding.closeButton.visibility = View.GONE
                val progressLayout = binding.progressbarView.progressContainer
                val constraintLayout = progressLayout as ConstraintLayout
                constraintLayout.visibility = View.GONE
                val colorHex = CommonUtils2.resolveColor(
                    theme, ServiceLocator.current().themeStyle, intArrayOf(R.attr.colorTitle), 0, 0
                )
                binding.continueButton.setTextColor(
                    CommonUtils2.resolveColor(
                        theme, ServiceLocator.current().themeStyle, intArrayOf(R.attr.main_text_primary), 0, 0
                    )
                )
                ModeUI(
                    String.format(getString(R.string.doc_verify_title), documentType, side),
                    getString(R.string.doc_verify_message),
                    colorHex,
                )
            }

            // The progress view is shown in this branch only, and all three buttons are hidden
            // while analysis runs.
            ReviewStatus.VERIFY -> {
                binding.nextButton.clearAnimation()
                binding.closeButton.clearAnimation()
                binding.continueButton.visibility = View.GONE
                binding.nextButton.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
                val progressLayout = binding.progressbarView.progressContainer
                val constraintLayout = progressLayout as ConstraintLayout
                constraintLayout.visibility = View.VISIBLE
                val colorHex = CommonUtils2.resolveColor(
                    theme, ServiceLocator.current().themeStyle, intArrayOf(R.attr.colorTitle), 0, 0
                )
                ModeUI(
                    String.format(getString(R.string.doc_verify_title), documentType, side),
                    getString(R.string.doc_verify_message),
                    colorHex,
                )
            }

            // Only the retake button is left, relabelled and given the brand background with
            // primary text color.
            ReviewStatus.REJECTED -> {
                binding.closeButton.clearAnimation()
                binding.nextButton.clearAnimation()
                binding.continueButton.visibility = View.VISIBLE
                binding.nextButton.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
                binding.continueButton.text = getString(R.string.retake_photo)
                val progressLayout = binding.progressbarView.progressContainer
                val constraintLayout = progressLayout as ConstraintLayout
                constraintLayout.visibility = View.GONE
                val colorHex = resolveThemeColor(R.attr.colorErrorRed60)
                binding.continueButton.applyBackgroundColor(R.attr.brand_bg_primary)
                binding.continueButton.setTextColor(resolveThemeColor(R.attr.colorTextPrimary))
                ModeUI(
                    String.format(getString(R.string.doc_rejected_title), documentType, side),
                    getString(R.string.doc_rejected_message),
                    colorHex,
                )
            }

            // Retake and close are both shown; the message is formatted with the document type
            // only, not the side.
            ReviewStatus.NEEDS_REVIEW -> {
                binding.nextButton.clearAnimation()
                binding.continueButton.visibility = View.VISIBLE
                binding.nextButton.visibility = View.GONE
                binding.closeButton.visibility = View.VISIBLE
                val progressLayout = binding.progressbarView.progressContainer
                val constraintLayout = progressLayout as ConstraintLayout
                constraintLayout.visibility = View.GONE
                val colorHex = CommonUtils2.resolveColor(
                    theme, ServiceLocator.current().themeStyle, intArrayOf(R.attr.colorErrorRed60), 0, 0
                )
                binding.continueButton.setTextColor(
                    CommonUtils2.resolveColor(
                        theme, ServiceLocator.current().themeStyle, intArrayOf(R.attr.colorTitle), 0, 0
                    )
                )
                ModeUI(
                    String.format(
                        getString(R.string.doc_needs_review_title),
                        documentType,
                        side
                    ), String.format(getString(R.string.doc_needs_review_message), documentType),
                    colorHex,
                )
            }

            else -> {
                val colorHex = CommonUtils2.resolveColor(
                    theme, ServiceLocator.current().themeStyle, intArrayOf(R.attr.colorTitle), 0, 0
                )
                // Any other status clears the title and message but still sets the title color.
                ModeUI("", "", colorHex)
            }
        }

        binding.reviewTitle.text = title
        binding.reviewTitle.setTextColor(textColor)
        binding.reviewMessage.text = message
    }

    /**
     * titleColor is a resolved color int that setUiState applies to reviewTitle.
     */
    data class ModeUI(val title: String, val message: String, val titleColor: Int)

    // Pads the toolbar below the status bar and the root layout above the navigation bar.
    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        binding.toolbar.root.updatePadding(top = insets.top)
        binding.rootLayout.updatePadding(bottom = insets.bottom)
        return true
    }


}
