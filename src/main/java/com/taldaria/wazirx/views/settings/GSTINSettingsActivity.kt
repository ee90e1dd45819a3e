/*
 * Shows the user's GSTIN settings on a screen inflated through data binding, with upload, remove
 * and create buttons and a number field. On create, a progress view covers llGstinContent and
 * GstinFetcher requests the GSTIN. Success goes through GstinResponseHandler and failure through
 * GstinErrorHandler, and both report to one GstinScreenCallback that holds this activity. The form
 * container starts hidden. Taps and text edits are passed to listener objects built with this
 * activity, which reach its views through getBinding. Results started through resultLauncher are
 * delivered to GstinCertificatePickCallback.
 */
package com.taldaria.wazirx.views.settings

import androidx.activity.result.contract.ActivityResultContracts

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R

import unnamed.GstinCertificatePickCallback
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.DelegatingTextWatcher
import unnamed.GstinBinding
import unnamed.GstinFetcher
import unnamed.GstinSettingsClickListener
import unnamed.GstinResponseHandler
import unnamed.Presenter
import unnamed.GstinScreenCallback
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.GstinErrorHandler
import unnamed.CommonUtils2
import unnamed.applyBackgroundColor
import unnamed.applyBackgroundColors
import unnamed.resolveThemeColor

class GSTINSettingsActivity: BaseActivity() {
    /**
     * Set only in getView; because it is private and lateinit, any read before getView has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: GstinBinding
    var selectedUri: Uri? = null
    /**
     * Registered as a field initializer, so it exists before the activity reaches STARTED, as
     * registerForActivityResult requires; every result goes to a GstinCertificatePickCallback
     * holding this activity.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GstinCertificatePickCallback(this))
    override fun createPresenter(savedInstanceState: Bundle?): Presenter = BasePresenter()
    /**
     * Reads binding, so this is valid only after getView has inflated the layout.
     */
    override fun getRootView(): View {
        return binding.clParent
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    override fun getView(): View {
        // DataBindingUtil.setContentView both sets the content view and creates the binding; the
        // cast throws ClassCastException if activity_gstin_settings does not produce a
        // GstinBinding.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_gstin_settings) as GstinBinding
        return binding.root
    }

    /**
     * No layout id is supplied here because getView inflates activity_gstin_settings itself.
     */
    override fun getLayoutResourceId() = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding must already be set when super.onCreate returns, since loadGstin and every line
        // below read it.
        super.onCreate(savedInstanceState)
        loadGstin()
        binding.apply {
            btnUpload.setOnTouchListener(PressScaleTouchListener())
            btnRemove.setOnTouchListener(PressScaleTouchListener())
            btnCreate.setOnTouchListener(PressScaleTouchListener())
            (clFormContainer.root as ConstraintLayout).visibility=View.GONE

        }

        // One listener class serves the heading and all three buttons, and each view is told apart
        // by the integer passed with the activity; the number field's text watcher is set up the
        // same way.
        binding.tvHeading.setOnClickListener(GstinSettingsClickListener(this, 0))
        binding.btnUpload.setOnClickListener(GstinSettingsClickListener(this, 1))
        binding.btnRemove.setOnClickListener(GstinSettingsClickListener(this, 2))
        binding.btnCreate.setOnClickListener(GstinSettingsClickListener(this, 3))
        binding.etEnterNumber.addTextChangedListener(DelegatingTextWatcher(this, 8))

    }

    override fun updateAppearance() {
        // The base appearance is applied first, so the theme colours, backgrounds and text styles
        // set below take precedence over it.
        super.updateAppearance()

        binding.apply {
            tvUploadDoc.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.main_navigation_onNavigation))
            tvHeading.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.main_navigation_onNavigation))

            tvGstinStatusTitle.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.main_text_secondary))
            tvGstinStatus.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.main_text_primary))
            tvGstinAdded.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.main_text_secondary))

            tvToAddGstinText.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.main_text_primary))
            tvAddNumberHere.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.main_text_secondary))
            etEnterNumber.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.main_text_primary))
            tvJoinText.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.main_text_secondary))

            tvGstinCertificateText.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.main_text_primary))
            tvUploadGstinText.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.main_text_secondary))

            btnUpload.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.brand_text_primary))
            fileNameText.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.main_text_primary))
            btnRemove.setTextColor(resolveThemeColor(this@GSTINSettingsActivity, R.attr.danger_text_primary))

            clParent.setBackgroundColor(resolveThemeColor(this@GSTINSettingsActivity,R.attr.main_navigation_bg))
            clContent.setBackgroundColor(resolveThemeColor(this@GSTINSettingsActivity,R.attr.main_bg_surface))
            clSubmitButton.setBackgroundColor(resolveThemeColor(this@GSTINSettingsActivity,R.attr.main_navigation_bg))

            // The upload button and the bottom sheet button get the same muted brand fill, border
            // and 2 and 0 arguments, so they look alike; the create button gets a solid primary
            // brand fill instead.
            btnUpload.applyBackgroundColors(
                R.attr.brand_bg_muted,
                R.attr.brand_bg_muted_border,
                2,
                0
            )
            btnOpenBottomSheet.applyBackgroundColors(
                R.attr.brand_bg_muted,
                R.attr.brand_bg_muted_border,
                2,
                0
            )
            btnCreate.applyBackgroundColor(R.attr.brand_bg_primary)

            tvUploadDoc.setTextAppearance(R.style.heading_5_bold)

            tvGstinVerified.setTextAppearance(R.style.base_semi_bold)
            tvGstinVerifiedNote.setTextAppearance(R.style.small_regular)
            tvPinRejected.setTextAppearance(R.style.base_semi_bold)
            tvPinAccepted.setTextAppearance(R.style.small_regular)
            tvPinAdded.setTextAppearance(R.style.base_semi_bold)
            tvPinAddedNote.setTextAppearance(R.style.small_regular)
            tvGstinStatusTitle.setTextAppearance(R.style.small_semi_bold)
            tvGstinStatus.setTextAppearance(R.style.large_regular)
            tvGstinAdded.setTextAppearance(R.style.small_regular)

            tvToAddGstinText.setTextAppearance(R.style.large_semi_bold)
            tvAddNumberHere.setTextAppearance(R.style.base_regular)
            etEnterNumber.setTextAppearance(R.style.large_regular)
            tvJoinText.setTextAppearance(R.style.small_semi_bold)

            tvGstinCertificateText.setTextAppearance(R.style.large_medium)
            tvUploadGstinText.setTextAppearance(R.style.base_medium)

            btnUpload.setTextAppearance(R.style.base_semi_bold)
            fileNameText.setTextAppearance(R.style.base_semi_bold)
            btnRemove.setTextAppearance(R.style.small_semi_bold)

            btnCreate.setTextAppearance(R.style.base_semi_bold)
            // Hint colour for the focused and the default state
            etEnterNumber.setHintTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                intArrayOf(CommonUtils2.getThemeColor(this@GSTINSettingsActivity.theme,ServiceLocator.get().themeResId, intArrayOf(R.attr.main_text_tertiary), 0, 0), CommonUtils2.getThemeColor(this@GSTINSettingsActivity.theme,ServiceLocator.get().themeResId, intArrayOf(R.attr.main_text_tertiary), 0, 0))))
        }

       }

    /**
     * Public accessor for the private binding, so objects outside this class can reach the
     * screen's views.
     */
    fun getBinding() = binding

    /**
     * Shows the progress view over llGstinContent before the fetch starts, so the content is
     * covered while the request is pending. The same GstinScreenCallback instance backs both
     * handlers passed to fetchUserGstin.
     */
    fun loadGstin(){
        showProgressView(binding.clParent, listOf(binding.llGstinContent), true, 0)
        val session = ServiceLocator.get()
        val callback = GstinScreenCallback(this)
        GstinFetcher().fetchUserGstin(true, GstinResponseHandler(
            session,
            callback
        ),
            GstinErrorHandler(callback))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
