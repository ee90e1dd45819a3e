/*
 * Hosts the KYC level 2 landing screen, a data-bound layout driven by KycLevel2LandingPresenter.
 * getView inflates the layout and assigns binding, which the appearance, inset and onCreate code
 * then uses. When a camera, microphone or location permission is granted, the base handling runs
 * first and then the presenter is asked to refresh. When one is denied, an access-error prompt is
 * shown with that permission's description and an action object tied to this activity. The toolbar
 * back button simply finishes the activity.
 */
package com.taldaria.wazirx.views.kyc.level2

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView2
import unnamed.CameraAccessErrorAction
import unnamed.KycLevel2LandingBinding
import unnamed.KycLevel2LandingPresenter
import unnamed.KycLevel2View
import unnamed.LocationAccessErrorAction
import unnamed.MicrophoneAccessErrorAction
import unnamed.PermissionCallbacks
import unnamed.Presenter2
import androidx.core.graphics.Insets

class KycLevel2LandingActivity : BaseActivity(), PermissionCallbacks, KycLevel2View {

    /**
     * Assigned only in getView; every later use of it depends on that call having happened first.
     */
    lateinit var binding: KycLevel2LandingBinding

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun getViewInterface(): BaseView2? {
        return this
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2? {
        // Granted-permission callbacks fetch this presenter back through getPresenter and cast it
        // to this type.
        return KycLevel2LandingPresenter()
    }

    override fun getView(): View? {
        binding = DataBindingUtil.setContentView<KycLevel2LandingBinding>(this, R.layout.activity_kyc_level2_landing)
        return binding.root
    }

    override fun getLayoutResourceId(): Int {
        // The layout comes from data binding in getView, so no resource id is returned here.
        return -1
    }

    override fun getRootView(): View? {
        return binding.parentLayout
    }

    /**
     * Back and title text use the primary text color here, where the level 1 screen uses the
     * navigation color.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        (binding.toolbarLayout.backButton as TextViewPlus).apply {
            setTextColor(BackgroundStyler.getThemeColor(this@KycLevel2LandingActivity, R.attr.main_text_primary))
        }
        (binding.toolbarLayout.titleText as TextView).apply {
            setTextColor(BackgroundStyler.getThemeColor(this@KycLevel2LandingActivity, R.attr.main_text_primary))
            setTextAppearance(R.style.heading_5_bold)
        }
        binding.parentLayout.setBackgroundColor(
            BackgroundStyler.getThemeColor(
                this@KycLevel2LandingActivity,
                R.attr.main_navigation_bg
            )
        )
        binding.contentLayout.setBackgroundColor(
            BackgroundStyler.getThemeColor(
                this@KycLevel2LandingActivity,
                R.attr.main_bg_surface
            )
        )
        binding.emptyStateView.onOverlayShow()
    }

    /**
     * Only the base behavior runs; this screen sets no texts of its own here.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()
    }

    override fun updateWindowsInsets(view: View, compat: Insets): Boolean {
        (binding.toolbarLayout.toolbar as Toolbar).apply {
            // Replaces the toolbar's top padding with compat.top rather than adding to it, so
            // repeated dispatches leave the same value.
            setPadding(paddingLeft, compat.top, paddingRight, paddingBottom)
        }
        // Because the value is replaced rather than added to, repeated inset dispatches do not
        // grow the padding.
        binding.contentLayout.apply {
            // Bottom padding is set to exactly compat.bottom, with no extra spacing.
            setPadding(paddingLeft, paddingTop, paddingRight, compat.bottom)
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding.toolbarLayout.backButton as TextViewPlus).setOnClickListener { finish() }
    }

    /**
     * The safe cast and call mean no refresh happens if getPresenter returns null.
     */
    override fun cameraPermissionGranted() {
        super.cameraPermissionGranted()
        (getPresenter() as KycLevel2LandingPresenter?)?.refresh()
    }

    override fun microphonePermissionGranted() {
        super.microphonePermissionGranted()
        (getPresenter() as KycLevel2LandingPresenter?)?.refresh()
    }

    override fun locationPermissionGranted() {
        super.locationPermissionGranted()
        (getPresenter() as KycLevel2LandingPresenter?)?.refresh()
    }

    /**
     * Unlike the granted callbacks, the denied ones do not call super; each shows its own error
     * with a description string and an action bound to this activity.
     */
    override fun cameraPermissionDenied() {
        showCameraAccessError(
            getString(R.string.camera_permission_desc),
            CameraAccessErrorAction(this)
        )
    }

    override fun microphonePermissionDenied() {
        showMicrophoneAccessError(
            getString(R.string.microphone_permission_desc),
            MicrophoneAccessErrorAction(this)
        )
    }

    override fun locationPermissionDenied() {
        showLocationAccessError(
            getString(R.string.location_permission_desc),
            LocationAccessErrorAction(this)
        )
    }
}
