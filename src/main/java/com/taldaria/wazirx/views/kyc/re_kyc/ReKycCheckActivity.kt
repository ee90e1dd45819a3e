/*
 * Runs a screen that loads the user's latest KYC documents and asks the user to pick one of two
 * options before submitting. onCreate wires five click listeners and press-scale touch listeners,
 * shows a progress view and sends KycLatestDocumentsRequest, with success going to
 * ReKycDetailsCallback and failures to ScreenErrorCallback. It then logs one analytics event,
 * which depends on the profile's resubmit-eligibility flag. The theme hooks set colours,
 * backgrounds, text styles and label strings, and the inset hook pads the toolbar and bottom
 * container. The selection and submitEnabled fields hold the choice state that updateSelectionUi
 * draws onto the option card, icons and submit button.
 */
package com.taldaria.wazirx.views.kyc.re_kyc

import androidx.core.graphics.Insets

import unnamed.ThemeUtils
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject
import unnamed.ReKycDetailsCallback
import unnamed.AnalyticsHolder
import unnamed.ApiRequest
import unnamed.ApiResponseHandler
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.DimensionUtils
import unnamed.KycLatestDocumentsRequest
import unnamed.BindingUtils
import unnamed.MixpanelTracker
import unnamed.ScreenErrorCallback
import unnamed.Presenter
import unnamed.PressScaleTouchListener
import unnamed.ReKycClickListener
import unnamed.RekycCheckBinding
import unnamed.ServiceLocator
import unnamed.ToolbarBinding

/**
 * The screen is built by overriding the BaseActivity hooks below, so most setup runs when the base
 * class calls them rather than in an explicit sequence here.
 */
class ReKycCheckActivity : BaseActivity() {

    /**
     * Assigned only in getView; onCreate reads it right after super.onCreate, so the base onCreate
     * must have called getView by then or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RekycCheckBinding
    var selection: Boolean? = null // null: nothing chosen, true: positive option, false: negative option
    /**
     * Only read by updateSelectionUi, where true keeps submit enabled even while selection is
     * null; it starts false.
     */
    var submitEnabled: Boolean = false

    /**
     * Inflates activity_rekyc_check through BindingUtils and keeps the binding so every other hook
     * can reach the views.
     */
    override fun getView(): View {
        binding = BindingUtils.inflate<RekycCheckBinding>(this, R.layout.activity_rekyc_check)
        return binding.root
    }

    /**
     * Hands the base class the binding's root ConstraintLayout, which is also the view the
     * progress indicator is attached to in onCreate.
     */
    override fun getRootView(): View? {
        val layout: ConstraintLayout = binding.rootLayout
        return layout
    }

    /**
     * Returns a new plain BasePresenter on each call, with no presenter logic specific to this
     * screen.
     */
    override fun createPresenter(savedInstanceState: Bundle?): Presenter? {
        return BasePresenter()
    }

    /**
     * The activity itself is returned as the view, which compiles only because BaseActivity is a
     * BaseView.
     */
    override fun getViewInterface(): BaseView? {
        return this
    }

    /**
     * The steps run in this order: listeners, progress view, document request, then the analytics
     * event; the event is logged without waiting for the request to finish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding.toolbarLayout.closeButton as TextViewPlus).setOnClickListener(ReKycClickListener(this, 0))

        (binding.toolbarLayout.action as ToolbarBinding).actionButton.visibility = View.VISIBLE
        (binding.toolbarLayout.action as ToolbarBinding).actionButton.setOnClickListener(ReKycClickListener(this, 1))

        // Each of the five clickables gets its own ReKycClickListener with a distinct integer, 0
        // for the close button through 4 for submit, and this activity as its first argument.
        binding.positiveOption.setOnClickListener(ReKycClickListener(this, 2))
        binding.negativeOption.setOnClickListener(ReKycClickListener(this, 3))
        binding.submitButton.setOnClickListener(ReKycClickListener(this, 4))

        (binding.toolbarLayout.action as ToolbarBinding).actionButton.setOnTouchListener(PressScaleTouchListener())
        // Each view gets its own PressScaleTouchListener instance rather than a shared one.
        binding.positiveOption.setOnTouchListener(PressScaleTouchListener())
        binding.negativeOption.setOnTouchListener(PressScaleTouchListener())
        binding.submitButton.setOnTouchListener(PressScaleTouchListener())

        // The status view starts hidden, whatever the layout declares.
        binding.statusView.visibility = View.GONE

        ArrayList<String>()
        // Shown before the request is sent so it covers the wait, using the root layout, an empty
        // list, true and DEFAULT_VALUE (0).
        showProgressView(
            binding.rootLayout, emptyList(),
            true, DEFAULT_VALUE
        )
        val latestDocumentsRequest = KycLatestDocumentsRequest()
        val onSuccessCallback = ReKycDetailsCallback(this)
        // The 0L, false and many nulls passed below leave those ApiRequest options unset, and 19
        // and 1021 are passed through unchanged.
        val onErrorCallback = ScreenErrorCallback(this, true)
        // The same onErrorCallback goes both into the response handler and as its own argument, so
        // failures reach it through either path. Success is routed to ReKycDetailsCallback instead.
        ApiRequest.execute(
            latestDocumentsRequest, 0L, false, null,
            null, null, null, null,
            null, null, null, ApiResponseHandler(latestDocumentsRequest, onErrorCallback,
                onSuccessCallback, 19
            ), onErrorCallback, 1021
        )

        // Track the start of the KYC resubmission or re-KYC flow
        var auxiliaryText: String? = null
        // Extras are null when the activity is started without any, and getString returns null for
        // a missing "source" key, so auxiliaryText may stay null.
        val extras = intent.extras
        if (extras != null) {
            auxiliaryText = extras.getString("source")
        }
        val instance = ServiceLocator.lazyInstance
        // A missing profile goes to the else branch, so a null user is tracked as a re-KYC start,
        // the same as a user not eligible to resubmit.
        val user: UserProfile? = ServiceLocator.getInstance().userProfile
        if (user != null && user.userEligibleForResubmitKyc) {
            // The held tracker must be a MixpanelTracker or null; any other tracker type makes
            // this cast throw ClassCastException.
            val tracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?
            if (tracker != null) {
                try {
                    val properties = JSONObject()
                    // The trim drops every character at or below a space, so "  " becomes empty
                    // and the event is sent with no "source" property.
                    if (auxiliaryText != null && auxiliaryText.trim { it <= ' ' }.isNotEmpty()) {
                        properties.put("source", auxiliaryText)
                    }
                    // The event is sent only after the property is added, so a JSONException from
                    // put skips the track call.
                    tracker.mixpanelAPI.track("resubmit started", properties)
                } catch (e: JSONException) {
                    // The failure is only printed; onCreate carries on and no event is logged for
                    // this branch.
                    e.printStackTrace()
                }
            }
        } else {
            // Unlike the branch above, the source is passed on unfiltered, so null or blank text
            // reaches trackRekycStarted as it is.
            val tracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?
            tracker?.trackRekycStarted(auxiliaryText)
        }

    }

    /**
     * Toolbar text uses the navigation-on colour, and below it labels use the secondary text
     * colour while values use the primary one.
     */
    override fun updateAppearance() {
        super.updateAppearance()

        (binding.toolbarLayout.titleText as TextView).setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_onNavigation)
        )
        (binding.toolbarLayout.closeButton as TextViewPlus).setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_onNavigation)
        )

        (binding.toolbarLayout.action as ToolbarBinding).actionLabel.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_onNavigation)
        )
        (binding.toolbarLayout.action as ToolbarBinding).actionIcon.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_onNavigation)
        )

        // The heading takes the primary text colour, while the subtitle below takes the secondary
        // one, matching the label and value split.
        binding.headingText.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_primary)
        )

        binding.subtitleText.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_secondary)
        )
        binding.nameLabel.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_secondary)
        )
        binding.nameValue.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_primary)
        )
        binding.aadharLabel.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_secondary)
        )
        binding.aadharValue.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_primary)
        )

        binding.panLabel.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_secondary)
        )
        binding.panValue.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_primary)
        )
        binding.dateOfBirthLabel.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_secondary)
        )
        binding.dateOfBirthValue.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_primary)
        )
        binding.addressLabel.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_secondary)
        )
        binding.addressValue.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_primary)
        )
        binding.positiveOptionText.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_primary)
        )
        binding.negativeOptionText.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_text_primary)
        )

        // Submit text uses the on-primary brand colour to sit on the brand background applied
        // below.
        binding.submitButton.setTextColor(
            ThemeUtils.resolveThemeColor(this, R.attr.brand_text_onPrimary)
        )

        (binding.toolbarLayout.toolbar as Toolbar).setBackgroundColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_bg)
        )
        // The action button gets an overlay background through applyBackgroundColor, unlike the
        // toolbar, which gets a plain colour.
        ThemeUtils.applyBackgroundColor(
            (binding.toolbarLayout.action as ToolbarBinding).actionButton,
            R.attr.colorToolbarOverlay
        )
        // The root uses the same navigation background as the toolbar, while the bottom container
        // uses the surface colour.
        binding.rootLayout.setBackgroundColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_bg)
        )
        binding.bottomContainer.setBackgroundColor(
            ThemeUtils.resolveThemeColor(this, R.attr.main_bg_surface)
        )

        // Converts 10dp to pixels and truncates; at density 2.75 this gives 27.5, stored as 27.
        val cornerRadius = (10.0f * resources.displayMetrics.density).toInt()
        // The -1 and 0 are the same pair updateSelectionUi passes for an unhighlighted option,
        // where a highlighted one passes a colour attribute and 2dp instead.
        ThemeUtils.applyBackgroundColors(
            binding.submitButton, R.attr.brand_bg_primary,
            -1, 0, cornerRadius
        )

        (binding.toolbarLayout.titleText as TextView).setTextAppearance(R.style.heading_5_bold)
        (binding.toolbarLayout.action as ToolbarBinding).actionLabel.setTextAppearance(R.style.base_medium)
        // These styles are applied after the colours above, so a style that defines its own text
        // colour replaces the colour set earlier for that view.
        binding.headingText.setTextAppearance(R.style.heading_4_bold)
        binding.subtitleText.setTextAppearance(R.style.large_regular)
        binding.nameLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.nameValue.setTextAppearance(R.style.large_semi_bold)
        binding.aadharLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.aadharValue.setTextAppearance(R.style.large_semi_bold)
        binding.passportLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.passportValue.setTextAppearance(R.style.large_semi_bold)
        binding.drivingLicenseLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.drivingLicenseValue.setTextAppearance(R.style.large_semi_bold)
        binding.panLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.panValue.setTextAppearance(R.style.large_semi_bold)
        binding.dateOfBirthLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.dateOfBirthValue.setTextAppearance(R.style.large_semi_bold)
        binding.addressLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.addressValue.setTextAppearance(R.style.large_semi_bold)
        binding.positiveOptionText.setTextAppearance(R.style.base_medium)
        binding.negativeOptionText.setTextAppearance(R.style.base_medium)
        binding.submitButton.setTextAppearance(R.style.large_bold)
    }

    /**
     * Only the toolbar title and field labels get strings here; the value views are left to other
     * code.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()

        (binding.toolbarLayout.titleText as TextView).text = getString(R.string.rekyc)
        binding.nameLabel.text = getString(R.string.name)
        binding.aadharLabel.text = getString(R.string.aadhar_number)
        binding.drivingLicenseLabel.text = getString(R.string.driving_license)
        binding.passportLabel.text = getString(R.string.passport)
        binding.panLabel.text = getString(R.string.pan)
        binding.dateOfBirthLabel.text = getString(R.string.date_of_birth)
        binding.addressLabel.text = getString(R.string.address)
    }

    /**
     * Returns -1 because the layout is inflated directly in getView.
     */
    override fun getLayoutResourceId(): Int {
        return -1
    }

    /**
     * setPadding replaces the previous padding instead of adding to it, so repeated inset
     * callbacks do not stack and the untouched sides keep their current values.
     */
    override fun updateWindowsInsets(view: View, inset: Insets): Boolean {
        val toolbar = binding.toolbarLayout.toolbarFrame as Toolbar
        toolbar.setPadding(
            toolbar.paddingLeft,
            inset.top,
            toolbar.paddingRight,
            toolbar.paddingBottom
        )
        binding.bottomContainer.setPadding(
            binding.bottomContainer.paddingLeft,
            binding.bottomContainer.paddingTop,
            binding.bottomContainer.paddingRight,
            inset.bottom
        )
        // Returns true after applying the insets to both views.
        return true
    }

    /**
     * Neither field has a custom setter, so this must be called after selection or submitEnabled
     * changes for the screen to reflect it.
     */
    fun updateSelectionUi() {
        when (selection) {
            // With true, the card and the positive option get a 2dp success-coloured border with
            // 8dp corners, and the negative option keeps the plain 8dp background.
            true -> {
                ThemeUtils.applyBackgroundColors(
                    binding.optionsCard, R.attr.main_bg_primary, R.attr.success_bg_primary,
                    DimensionUtils.dpToPx(this, 2f), DimensionUtils.dpToPx(this, 8f)
                )
                ThemeUtils.applyBackgroundColors(
                    binding.positiveOption, R.attr.main_bg_primary, R.attr.success_bg_primary,
                    DimensionUtils.dpToPx(this, 2f), DimensionUtils.dpToPx(this, 8f)
                )
                ThemeUtils.applyBackgroundColors(
                    binding.negativeOption, R.attr.main_bg_primary, -1, 0,
                    DimensionUtils.dpToPx(this, 8f)
                )
                binding.positiveOptionIcon.setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.success_bg_primary))
                binding.negativeOptionIcon.setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.main_text_primary))
                binding.positiveOptionIcon.text = getString(R.string.icon_selected_circle)
                binding.negativeOptionIcon.text = getString(R.string.icon_empty_circle)
            }
            // With false it mirrors the true case, using the danger colour on the card and the
            // negative option instead.
            false -> {
                ThemeUtils.applyBackgroundColors(
                    binding.optionsCard, R.attr.main_bg_primary, R.attr.danger_bg_primary,
                    DimensionUtils.dpToPx(this, 2f), DimensionUtils.dpToPx(this, 8f)
                )
                ThemeUtils.applyBackgroundColors(
                    binding.positiveOption, R.attr.main_bg_primary, -1, 0,
                    DimensionUtils.dpToPx(this, 8f)
                )
                ThemeUtils.applyBackgroundColors(
                    binding.negativeOption, R.attr.main_bg_primary, R.attr.danger_bg_primary,
                    DimensionUtils.dpToPx(this, 2f), DimensionUtils.dpToPx(this, 8f)
                )
                binding.positiveOptionIcon.setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.main_text_primary))
                binding.negativeOptionIcon.setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.danger_bg_primary))
                binding.positiveOptionIcon.text = getString(R.string.icon_empty_circle)
                binding.negativeOptionIcon.text = getString(R.string.icon_selected_circle)
            }
            // With null, all three surfaces return to the plain 8dp background and both icons show
            // the empty circle, which clears any earlier highlight.
            null -> {
                ThemeUtils.applyBackgroundColors(
                    binding.optionsCard, R.attr.main_bg_primary, -1, 0,
                    DimensionUtils.dpToPx(this, 8f)
                )
                ThemeUtils.applyBackgroundColors(
                    binding.positiveOption, R.attr.main_bg_primary, -1, 0,
                    DimensionUtils.dpToPx(this, 8f)
                )
                ThemeUtils.applyBackgroundColors(
                    binding.negativeOption, R.attr.main_bg_primary, -1, 0,
                    DimensionUtils.dpToPx(this, 8f)
                )
                binding.positiveOptionIcon.setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.main_text_primary))
                binding.negativeOptionIcon.setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.main_text_primary))
                binding.positiveOptionIcon.text = getString(R.string.icon_empty_circle)
                binding.negativeOptionIcon.text = getString(R.string.icon_empty_circle)
            }
        }

        // A chosen option always enables submitting; otherwise the flag decides
        if (selection != null || submitEnabled) {
            // Full opacity and enabled for any choice, true or false.
            binding.submitButton.alpha = 1f
            binding.submitButton.isEnabled = true
        } else {
            // Half opacity and disabled only when nothing is chosen and submitEnabled is false,
            // the initial state.
            binding.submitButton.alpha = 0.5f
            binding.submitButton.isEnabled = false
        }
    }

    companion object {
        /**
         * Only passed as the last argument to showProgressView in onCreate.
         */
        const val DEFAULT_VALUE = 0
    }
}
