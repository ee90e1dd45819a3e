/*
 * Shows a loading screen while every piece of level-3 KYC data gathered so far is sent as one
 * multipart upload. createPresenter copies the intent extras into a GrandMasterLoadingPresenter.
 * getView inflates the layout through data binding, and updateAppearance and updateTextAppearance
 * then restyle it. submitDocuments merges the per-checkpoint maps held by ServiceLocator and
 * splits them into file parts and text fields. It sends them with success, failure and progress
 * handlers bound to the presenter. binding is lateinit and assigned only in getView, so every
 * method that touches binding needs getView to have run first.
 */
package com.taldaria.wazirx.views.kyc.level3.grandmaster.loading

import unnamed.Presenter2

import androidx.activity.result.contract.ActivityResultContracts

import androidx.databinding.DataBindingUtil
import unnamed.ThemeUtils
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.io.File
import okhttp3.MultipartBody
import unnamed.ApiRequest
import unnamed.BaseActivity
import unnamed.BaseView2
import unnamed.CheckPoint
import unnamed.CheckpointsStepAnalytics
import unnamed.GrandMasterLoadingCallback
import unnamed.GrandMasterLoadingPresenter
import unnamed.GrandmasterKycLoadingBinding
import unnamed.HttpMethod
import unnamed.ImageLoader
import unnamed.KycActivityResultCallback
import unnamed.LoadingStateHandler
import unnamed.MultipartApiRequest
import unnamed.MultipartFileUpload
import unnamed.PopupState
import unnamed.PressScaleTouchListener
import unnamed.ProgressFileRequestBody
import unnamed.JsonMapResponseHandler
import unnamed.ServiceLocator
import unnamed.AppSessionManager
import unnamed.GrandMasterUploadProgressListener
import androidx.core.graphics.Insets

class GrandMasterLoadingActivity : BaseActivity() {
    lateinit var binding: GrandmasterKycLoadingBinding
    var countryCode: String? = null
    /**
     * Source of the checkpoint list that findMissingDocument scans; while it is null no checkpoint
     * is reported missing.
     */
    var kycState: CheckpointsStepAnalytics? = null
    var kycSubType: String? = null
    var missingDocument: CheckPoint? = null
    /**
     * Registered as a field initializer, so the launcher exists before the activity reaches
     * STARTED, as registerForActivityResult requires; results are routed to
     * KycActivityResultCallback.
     */
    val documentPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), KycActivityResultCallback(this))

    /**
     * Returns the first checkpoint whose key has no entry in the ServiceLocator document map, e.g.
     * keys [pan, selfie] with only pan stored gives the selfie checkpoint; null when kycState or
     * its lists are null or every key is covered.
     */
    fun findMissingDocument(): CheckPoint? {
        // Checkpoints of the current KYC state
        val records = kycState?.checkpoints?.checkpoints ?: return null

        // Find the first checkpoint without an existing record
        return records.firstOrNull {
            !ServiceLocator.getInstance().getKycDocuments().containsKey(it.key)
        }
    }

    /**
     * Switches the screen to a determinate progress state, then builds and sends the upload
     * through the presenter; if presenter is null only the UI changes and no request is sent.
     */
    fun submitDocuments() {
        // Show loading UI
        ImageLoader.loadImage(
            binding.uploadIcon,
            "kyc_upload_icon",
            null,
            AppSessionManager.getThemeName()
        )
        // Loading and error layouts are mutually exclusive: the loading one is shown and the error
        // one hidden before any request starts.
        binding.loadingLayout.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
        (binding.progressLayout.container as ConstraintLayout).visibility = View.VISIBLE
        (binding.toolbarLayout.toolbar as Toolbar).visibility = View.GONE
        (binding.progressLayout.progressBar as ProgressBar).isIndeterminate = false

        (presenter as GrandMasterLoadingPresenter?)?.apply {
            // Merge the collected data of every checkpoint into one map
            val data = HashMap<String, Any?>()
            // Later maps overwrite earlier ones on equal keys, so with duplicate keys the value
            // that survives depends on the document map's iteration order.
            for (values in ServiceLocator.getInstance().getKycDocuments().values) {
                data.putAll(values)
            }

            val request: ApiRequest = MultipartApiRequest(null)
            request.method = HttpMethod.UPLOAD_LIST
            request.url = "https://x.example/id_document/L3/process"
            // Inside apply, this is the presenter, so all three handlers report back to the
            // presenter rather than to the activity.
            val successHandler = GrandMasterLoadingCallback(this, 0)
            val failureHandler = LoadingStateHandler(this, 0)
            val progressListener = GrandMasterUploadProgressListener(this)

            // Properly separate files from text fields
            val (files, fileKeys, textData) = data.entries.fold(
                Triple(mutableListOf<File>(), mutableListOf<String>(), mutableMapOf<String, String>())
            ) { acc, (key, value) ->
                when (value) {
                    is File -> {
                        // files and fileKeys always grow together, so index i in one matches index
                        // i in the other; the part loop below relies on that pairing to name each
                        // part.
                        acc.first.add(value)
                        acc.second.add(key)
                    }
                    // Null values produce neither a file part nor a text field.
                    null -> { /* Skip null values */ }
                    is String -> {
                        // Check if string is a file path
                        val file = File(value)
                        // A string is uploaded as a file only if a file exists at that path when
                        // submitting; e.g. an existing "/…/id.pdf" becomes a part, while "IN" is
                        // sent as a text field.
                        if (file.exists()) {
                            acc.first.add(file)
                            acc.second.add(key)
                        } else {
                            acc.third[key] = value
                        }
                    }
                    is List<*> -> {
                        // Handle list of files if needed
                        value.filterNotNull().forEach { item ->
                            when (item) {
                                is File -> {
                                    acc.first.add(item)
                                    acc.second.add(key)
                                }
                                is String -> {
                                    val file = File(item)
                                    if (file.exists()) {
                                        acc.first.add(file)
                                        acc.second.add(key)
                                    } else {
                                        // Text items of a list all write the same key, so only the
                                        // last one survives, e.g. ["a", "b"] leaves textData[key]
                                        // = "b"; file items each add their own part under the same
                                        // key.
                                        acc.third[key] = item
                                    }
                                }
                                else -> acc.third[key] = item.toString()
                            }
                        }
                    }
                    is Array<*> -> {
                        // Handle array of files if needed
                        value.filterNotNull().forEach { item ->
                            when (item) {
                                is File -> {
                                    // Arrays follow the same rules as lists: every file item adds
                                    // a part named key, and each text item overwrites
                                    // textData[key].
                                    acc.first.add(item)
                                    acc.second.add(key)
                                }
                                is String -> {
                                    val file = File(item)
                                    if (file.exists()) {
                                        acc.first.add(file)
                                        acc.second.add(key)
                                    } else {
                                        acc.third[key] = item
                                    }
                                }
                                else -> acc.third[key] = item.toString()
                            }
                        }
                    }
                    else -> {
                        // Convert non-string values to string
                        when (value) {
                            is Number, is Boolean -> {
                                // Both branches give the same toString result, e.g. 3 becomes "3"
                                // and true becomes "true".
                                acc.third[key] = value.toString()
                            }
                            else -> {
                                acc.third[key] = value.toString()
                            }
                        }
                    }
                }
                // The same accumulator is returned for every entry, so all entries fill one shared
                // set of three collections.
                acc
            }

            // Build one multipart part per file, tracking the total upload size
            val upload = MultipartFileUpload()
            // parts belongs to upload and stays empty when there are no files, in which case the
            // request carries only text fields.
            val parts = upload.parts
            if (files.isNotEmpty()) {
                val partNames = fileKeys.toTypedArray()
                val fileArray = files.toTypedArray()
                upload.progressListener = progressListener
                upload.files = fileArray
                upload.partNames = partNames
                // Counters are reset before summing, so the totals cover only the files of this
                // call.
                upload.uploadedBytes = 0L
                upload.totalBytes = 0L
                upload.mediaType = "application/pdf"
                for (i in fileArray.indices) {
                    // totalBytes ends as the sum of all file lengths, e.g. 200 000 + 300 000 bytes
                    // gives 500 000.
                    upload.totalBytes = fileArray[i].length() + upload.totalBytes
                    val file = upload.files[i]
                    // Each body gets the shared upload object and its index i, which links it to
                    // the listener and counters set on upload.
                    val body = ProgressFileRequestBody(upload, i, file)
                    // Part name comes from the checkpoint key and file name from the file itself,
                    // so two files from one key become two parts with the same name.
                    parts.add(MultipartBody.Part.createFormData(upload.partNames[i], file.name, body))
                }
            }
            // Text fields are copied into a HashMap<String, Any>; responses go through
            // JsonMapResponseHandler, and network errors reuse the same failure handler via a
            // cast.
            request.execute(
                parts = parts,
                partMap = HashMap<String, Any>(textData),
                onResponse = JsonMapResponseHandler(request, failureHandler, successHandler),
                onError = failureHandler as (PopupState, Boolean) -> Unit
            )
        }
    }

    /**
     * Missing extras leave the fields null; countryCode and kycSubType are kept on both the
     * activity and the presenter, while kycType is kept only on the presenter.
     */
    override fun createPresenter(state: Bundle?): Presenter2 {
        countryCode = intent.getStringExtra("countryCode")
        kycSubType = intent.getStringExtra("kycSubType")
        val kycType = intent.getStringExtra("kycType")

        return GrandMasterLoadingPresenter().apply {
            this.countryCode = this@GrandMasterLoadingActivity.countryCode
            this.kycType = kycType
            this.kycSubType = this@GrandMasterLoadingActivity.kycSubType
        }
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun getViewInterface(): BaseView2 = this

    /**
     * Returns -1 instead of a layout id; the content view is set in getView through data binding.
     */
    override fun getLayoutResourceId(): Int = -1

    override fun getView(): View {
        // setContentView both installs the layout and returns the binding, which is what
        // initialises the lateinit binding field.
        binding = DataBindingUtil.setContentView<GrandmasterKycLoadingBinding>(this, R.layout.activity_grandmaster_kyc_loading)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retry button only gets the press-scale touch effect here; the back button finishes
        // the activity without any further check.
        binding.retryButton.setOnTouchListener(PressScaleTouchListener())
        (binding.toolbarLayout.backButton as TextViewPlus).setOnClickListener { finish() }
    }

    /**
     * Colours are read from theme attributes on every call, so a theme change shows up on the next
     * call; the toolbar colour is resolved against the toolbar's own context.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        (binding.toolbarLayout.backButton as TextViewPlus).setTextColor(
            ThemeUtils.getAttrColor(this, R.attr.main_navigation_onNavigation)
        )
        (binding.toolbarLayout.title as TextView).setTextColor(
            ThemeUtils.getAttrColor(this, R.attr.main_navigation_onNavigation)
        )
        binding.errorTitle.setTextColor(
            ThemeUtils.getAttrColor(this, R.attr.main_text_primary)
        )
        binding.errorMessage.setTextColor(
            ThemeUtils.getAttrColor(this, R.attr.main_text_primary)
        )
        binding.retryButton.setTextColor(
            ThemeUtils.getAttrColor(this, R.attr.brand_alt_text_onPrimary)
        )
        binding.submittingText.setTextColor(
            ThemeUtils.getAttrColor(this, R.attr.main_text_primary)
        )

        binding.rootLayout.setBackgroundColor(ThemeUtils.getAttrColor(this, R.attr.main_navigation_bg))
        binding.contentLayout.setBackgroundColor(ThemeUtils.getAttrColor(this, R.attr.main_bg_surface))
        (binding.toolbarLayout.toolbar as Toolbar).setBackgroundColor(
            ThemeUtils.getAttrColor((binding.toolbarLayout.toolbar as Toolbar).context, R.attr.main_navigation_bg)
        )
        binding.errorTitle.setTextAppearance(R.style.heading_3_bold)
        binding.errorMessage.setTextAppearance(R.style.base_regular)
        binding.retryButton.setTextAppearance(R.style.base_bold)
        binding.submittingText.setTextAppearance(R.style.heading_3_bold)
        (binding.toolbarLayout.title as TextView).setTextAppearance(R.style.heading_5_bold)
        ThemeUtils.applyBackgroundAttr(binding.retryButton, R.attr.brand_alt_bg_primary)
    }

    /**
     * Toolbar title, progress text and retry label are all taken from string resources.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()
        (binding.toolbarLayout.title as TextView).setText(R.string.kyc)
        binding.submittingText.setText(R.string.submitting)
        binding.retryButton.setText(R.string.try_again)
    }

    /**
     * The toolbar takes insets.top as its top padding and the content takes insets.bottom as its bottom
     * padding. All other sides keep their current padding.
     */
    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        val toolbar = binding.toolbarLayout.toolbar as Toolbar
        toolbar.setPadding(
            toolbar.paddingLeft,
            insets.top,
            toolbar.paddingRight,
            toolbar.paddingBottom
        )
        binding.contentLayout.setPadding(
            binding.contentLayout.paddingLeft,
            binding.contentLayout.paddingTop,
            binding.contentLayout.paddingRight,
            insets.bottom
        )
        return true
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
