/*
 * Runs the KYC levels screen by wiring its views, loading data through KycPresenter and switching
 * between the level content and an error state. onCreate registers a local broadcast receiver for
 * the "update_user_profile" action and attaches listeners to the navigation icon and the update
 * button. It then shows progress, asks ServiceLocator for account settings and, for an eligible
 * profile, sends a latest-documents request whose response reaches the presenter through a
 * callback. createPresenter copies the country code, KYC type and sub-type from the intent into
 * fields that later tag analytics events. The receiver is unregistered in onDestroy using the same
 * lazy instance.
 */
package com.taldaria.wazirx.views.kyc.entryPoint.view

import unnamed.ServiceLocator
import androidx.core.graphics.Insets

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.UserKyc
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.action.UpdateUserDetailsAction
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.ApiRequest
import unnamed.ApiResponseHandler
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.EmptyStateBinding
import unnamed.KycLevel
import unnamed.Analytics
import unnamed.KycLatestDocumentsRequest
import unnamed.KycMultiLevelTabCallback
import unnamed.KycPresenter
import unnamed.KycProfileUpdateCallback
import unnamed.KycProfileUpdateReceiver
import unnamed.KycTabClickListener
import unnamed.KycView
import unnamed.PopupState
import unnamed.PressScaleTouchListener
import unnamed.Presenter
import unnamed.KycTabsRetryCallback
import unnamed.KycDetailsAdapter
import unnamed.UserProfileRefreshCallback

/**
 * The activity serves as the KycView for its own presenter; onCreate casts the presenter's view
 * back to this class.
 */
class KycMultiLevelTabActivity: BaseActivity(), KycView {
    companion object {
        const val DEFAULT_STATUS = 0
    }

    /**
     * Assigned only in getView, so reading it before getView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EmptyStateBinding
    var sessionHelper: KycDetailsAdapter? = null
    var currentLevel: Int? = null
        /**
         * The generated setter is renamed on the JVM because the explicit setCurrentLevel(Int?)
         * below would otherwise have the same JVM signature.
         */
        @JvmName("assignCurrentLevel") set
    var stepList: ArrayList<Any?> = ArrayList()
    var countryCode: String? = null
    var kycType: String? = null
    var kycSubType: String? = null
    var showLevel: String? = null

    var userKyc: UserKyc? = null
    var userProfile: UserProfile? = null
    /**
     * Null until the first inset dispatch, then holds the container's layout bottom padding.
     */
    private var baseBottomPadding: Int? = null

    /**
     * Lazy, so registration and unregistration share one receiver instance.
     */
    val profileUpdateReceiver = lazy { KycProfileUpdateReceiver(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter("update_user_profile")
        // Only broadcasts sent through LocalBroadcastManager inside this process with exactly this
        // action reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(profileUpdateReceiver.value, intentFilter)
        binding.updateKycButton.setOnTouchListener(PressScaleTouchListener())

        (binding.includedBinding.navigationIcon as TextViewPlus).setOnClickListener(KycTabClickListener(this, 0))
        binding.updateKycButton.setOnClickListener(KycTabClickListener(this, 1))

        // Show progress and refresh the user profile before loading the tab data
        val kycPresenter = presenter as KycPresenter?
        if (kycPresenter != null) {
            val kycView = kycPresenter.getView() as KycView?
            if (kycView != null) {
                // This cast assumes the presenter's view is this activity type and throws
                // ClassCastException for any other view.
                val activity = kycView as KycMultiLevelTabActivity
                activity.showProgressView(activity.binding.toolbar, emptyList(), false, 0)
            }
            ServiceLocator.getInstance().fetchAccountSettings(true, UserProfileRefreshCallback(kycPresenter, 4))
        }

        // Load the latest KYC documents only for users allowed to update their KYC
        val detailsPresenter = presenter as KycPresenter?
        if (detailsPresenter != null) {
            val profile = ServiceLocator.getInstance().userProfile
            // A null profile or a false eligibility flag skips the request entirely, so only the
            // account-settings fetch runs.
            if (profile != null && profile.userEligibleForUpdateKyc) {
                val request = KycLatestDocumentsRequest()
                val callback = KycMultiLevelTabCallback(detailsPresenter, 0)
                // The progress view shown above is the only loading indicator for this request.
                request.execute(onResponse = ApiResponseHandler(request, null, callback, 19), onError = null)
            }
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileUpdateReceiver.value)
        super.onDestroy()
    }

    /**
     * Shows the service error, then swaps the list and segment content for the empty state with
     * its message and a retry button wired to KycTabsRetryCallback.
     */
    fun showError(payload: PopupState) {
        showWebServiceError(payload)
        binding.emptyStateView.setIcon("")
        binding.emptyStateView.setMessage(payload.message)
        binding.emptyStateView.setButtonText(getString(R.string.retry), true)
        binding.emptyStateView.setListener(KycTabsRetryCallback(this))
        setContentVisibility(View.GONE)
        binding.emptyStateView.setVisibility(View.VISIBLE)
    }

    /**
     * The profile update runs only after a successful two-factor result, and its callback receives
     * this activity.
     */
    override fun twoFACompleted(success: Boolean, token: String?) {
        super.twoFACompleted(success, token)
        if (success) {
            UpdateUserDetailsAction().trigger(this, KycProfileUpdateCallback(this))
        }
    }

    override fun getLayoutResourceId(): Int = -1

    override fun getView(): View {
        // BindingUtils.setContentView sets the window content and returns its binding, so
        // inflation happens here instead of through a layout id.
        val dataBinding = BindingUtils.setContentView(this, R.layout.activity_kyc_entry_point)
        binding = dataBinding as EmptyStateBinding
        return binding.root
    }

    /**
     * This is also the view handed to showProgressView in onCreate.
     */
    override fun getRootView(): View = binding.toolbar

    override fun getViewInterface(): BaseView = this

    override fun createPresenter(bundle: Bundle?): Presenter? {
        val kycPresenter = KycPresenter()
        // A missing extra leaves the field null, and the presenter receives the same null.
        showLevel = intent.getStringExtra("showLevel")
        countryCode = intent.getStringExtra("countryCode")
        kycType = intent.getStringExtra("kycType")
        kycSubType = intent.getStringExtra("kycSubType")
        kycPresenter.countryCode = countryCode
        kycPresenter.kycType = kycType
        kycPresenter.kycSubType = kycSubType
        return kycPresenter
    }

    override fun updateAppearance() {
        super.updateAppearance()

        (binding.includedBinding.titleView as TextView).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        (binding.includedBinding.navigationIcon as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.container.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        (binding.includedBinding.toolbar as Toolbar).setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.updateKycButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))

        (binding.includedBinding.titleView as TextView).setTextAppearance(R.style.heading_5_bold)
        binding.updateKycButton.setTextAppearance(R.style.large_bold)

        binding.segmentLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_primary))

        binding.emptyStateView.onOverlayShow()

        binding.bottomButtonContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.transparent))
        BackgroundStyler.applyBackgroundColors(binding.updateKycButton, R.attr.main_bg_tertiary, -1, 0, (resources.displayMetrics.density * 10).toInt())
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()

        (binding.includedBinding.titleView as TextView).setText(R.string.kyc)
    }


    /**
     * The toolbar's top padding is replaced with the inset rather than added to it, so repeated
     * dispatches do not accumulate.
     */
    override fun updateWindowsInsets(v: View, insets: Insets): Boolean {
        val toolbar: View = binding.includedBinding.toolbar as Toolbar
        toolbar.setPadding(
            toolbar.getPaddingLeft(),
            insets.top,
            toolbar.getPaddingRight(),
            toolbar.getPaddingBottom()
        )

        val bottomButtonContainer = binding.bottomButtonContainer
        // Adds the inset to the original bottom padding, kept from the first dispatch: 16 px of padding
        // and a 48 px inset give 64.
        val bottomPadding = (baseBottomPadding ?: bottomButtonContainer.getPaddingBottom().also { baseBottomPadding = it }) + insets.bottom
        bottomButtonContainer.setPadding(
            bottomButtonContainer.getPaddingLeft(),
            bottomButtonContainer.getPaddingTop(),
            bottomButtonContainer.getPaddingRight(),
            bottomPadding
        )
        return true
    }

    fun setContentVisibility(visibility: Int) {
        binding.listView.visibility = visibility
        binding.segmentLayout.visibility = visibility
    }

    /**
     * Nothing is tracked when the level has no analytics event, and each property is added only
     * when its field is non-null.
     */
    fun addKycAnalyticsProperties(docVerification: KycLevel) {
        val event = docVerification.verifyNowAnalytics as Analytics?
        if (event != null) {
            countryCode?.let { event.properties.put("kyc country code", it) }
            kycType?.let { event.properties.put("kyc type", it) }
            kycSubType?.let { event.properties.put("kyc sub-type", it) }
            event.track()
        }
    }

    /**
     * The bottom button shows only when the level is 0, userKyc is set and the profile is
     * eligible: level 0 with userKyc null gives GONE, and level 1 gives GONE.
     */
    fun setCurrentLevel(currentLevel: Int?) {
        this.currentLevel = currentLevel
        binding.bottomButtonContainer.setVisibility(
            if (currentLevel != null && currentLevel == 0 && userKyc != null && ServiceLocator.getInstance().userProfile?.userEligibleForUpdateKyc == true) View.VISIBLE else View.GONE)
    }
}
