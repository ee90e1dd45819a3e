/*
 * Screen where the user states who sent one deposit: themselves or a third party. onCreate
 * rebuilds the deposit from the JSON in the EXTRA_DEPOSIT extra and shows it in a read-only
 * SelectedPendingDepositsView. It also attaches numbered TravelRuleSenderClickListener handlers
 * and requests the deposit's details by reference id after showing a progress view. isSelfSender
 * and senderConfirmed together decide whether the main button is enabled, and updateContinueButton
 * applies that rule after every sender change and appearance pass. binding is assigned only in
 * getView, so getView must run before anything else reads it, and openVerifyForm hands the deposit
 * on to the form screen and closes this one.
 */
package com.taldaria.wazirx.views.travel_rule

import unnamed.GsonUtils
import androidx.core.graphics.Insets

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.models.TravelRuleLastSenderInfo
import com.taldaria.wazirx.models.TravelRuleMetadata
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.ActivityVerifyTravelRuleDepositSenderBinding
import unnamed.ApiResponseHandler
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.DepositDetailRequest
import unnamed.DimensionUtils
import unnamed.RequestErrorCallback
import unnamed.Presenter
import unnamed.PressScaleTouchListener
import unnamed.LastSenderInfoHandler
import unnamed.TravelRuleSenderClickListener
import unnamed.applyRoundedBackground
import unnamed.colorResolve
import unnamed.BackgroundStyler

class VerifyTravelRuleDepositSenderActivity : BaseActivity() {

    /**
     * Starts on a self sender with confirmation off, so the main button begins disabled at half
     * opacity until senderConfirmed turns true.
     */
    var isSelfSender = true
    var senderConfirmed = false
    lateinit var binding: ActivityVerifyTravelRuleDepositSenderBinding

    var lastSenderInfo: TravelRuleLastSenderInfo? = null
    var deposit: Deposit? = null
    var metadata: TravelRuleMetadata? = null

    override fun createPresenter(bundle: Bundle?): Presenter {
        return BasePresenter()
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    /**
     * The layout is set by getView through BindingUtils instead, and that also assigns binding.
     */
    override fun getLayoutResourceId(): Int = -1

    /**
     * Reads the lateinit binding, so calling this before getView has assigned it throws.
     */
    override fun getRootView(): View = binding.rootLayout

    override fun getView(): View {
        binding = BindingUtils.setContentView(this, R.layout.activity_verify_travel_rule_deposit_sender) as ActivityVerifyTravelRuleDepositSenderBinding
        return binding.rootLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val depositJson = intent?.getStringExtra("EXTRA_DEPOSIT")
        // A missing extra passes null attributes to Deposit.init.
        val depositAttributes = if (depositJson != null) GsonUtils.fromJsonMap(depositJson) else null
        val initialDeposit = Deposit.init(depositAttributes)
        // When init yields no deposit, the screen finishes and returns before any view setup or
        // request.
        if (initialDeposit == null) {
            finish()
            return
        }
        deposit = initialDeposit

        // Read-only is set before the list is filled, so the list is already read-only when it
        // first renders.
        binding.selectedDeposits.setReadOnly(true)
        binding.selectedDeposits.selectedDeposits = listOf(initialDeposit)

        (binding.toolbar.backButton as TextViewPlus).setOnClickListener(TravelRuleSenderClickListener(this, 0))

        // Each handler is told apart by the index passed along with this activity, 0 through 6
        // across seven views; four buttons also get a press-scale touch listener.
        binding.backButton.setOnClickListener(TravelRuleSenderClickListener(this, 1))

        binding.selfConfirmButton.setOnTouchListener(PressScaleTouchListener())
        binding.selfConfirmButton.setOnClickListener(
            TravelRuleSenderClickListener(this, 2)
        )

        binding.manualConfirmButton.setOnTouchListener(PressScaleTouchListener())
        binding.manualConfirmButton.setOnClickListener(
            TravelRuleSenderClickListener(this, 3)
        )

        binding.secondaryButton.setOnTouchListener(PressScaleTouchListener())
        binding.secondaryButton.setOnClickListener(
            TravelRuleSenderClickListener(this, 4)
        )

        binding.formContainer.setOnClickListener(TravelRuleSenderClickListener(this, 5))

        binding.button.setOnTouchListener(PressScaleTouchListener())
        binding.button.setOnClickListener(TravelRuleSenderClickListener(this, 6))

        val referenceId = initialDeposit.referenceId
        // The progress view is shown before the request is sent.
        showProgressView(
            binding.rootLayout,
            listOf<ViewGroup>(binding.scrollView, binding.bottomContainer),
            true,
            0
        )
        val request = DepositDetailRequest(referenceId)
        // Both callbacks hold this activity and the initial deposit.
        val onSuccess = LastSenderInfoHandler(this, initialDeposit)
        // The same error callback goes into the response handler and is also passed as the
        // request's errorHandler.
        val onError = RequestErrorCallback(23, this, initialDeposit)
        // The reference id is sent under the id key, and the request goes out with caching turned
        // off.
        val params = LinkedHashMap<String, Any?>()
        params["id"] = request.referenceId
        request.send(
            useCache = false,
            params = params,
            responseHandler = ApiResponseHandler(request, onError, onSuccess, 3),
            errorHandler = onError
        )
    }

    /**
     * The base appearance runs first, and then this screen applies its colors, text styles,
     * rounded backgrounds and button state.
     */
    override fun updateAppearance() {
        super.updateAppearance()

        // Every color is resolved from a theme attribute, so running this again picks up a changed
        // theme.
        binding.rootLayout.setBackgroundColor(colorResolve(R.attr.main_bg_surface))
        (binding.toolbar.toolbar as Toolbar).setBackgroundColor(colorResolve(R.attr.main_navigation_bg))

        (binding.toolbar.title as TextView).setTextColor(colorResolve(R.attr.main_navigation_onNavigation))
        (binding.toolbar.backButton as TextViewPlus).setTextColor(colorResolve(R.attr.main_navigation_onNavigation))
        binding.prompt.setTextColor(colorResolve(R.attr.main_text_primary))

        binding.formTitle.setTextColor(colorResolve(R.attr.success_text_primary))
        binding.selfSenderTitle.setTextColor(colorResolve(R.attr.main_text_secondary))
        binding.selfSenderBankDetails.setTextColor(colorResolve(R.attr.main_text_primary))
        binding.selfSenderWalletAddress.setTextColor(colorResolve(R.attr.main_text_secondary))
        binding.selfSenderWalletAddressValue.setTextColor(colorResolve(R.attr.main_text_primary))
        binding.selfSenderPurpose.setTextColor(colorResolve(R.attr.main_text_secondary))
        binding.selfSenderPurposeValue.setTextColor(colorResolve(R.attr.main_text_primary))
        binding.selfSenderConfirmation.setTextColor(colorResolve(R.attr.main_text_secondary))
        binding.senderConfirmManualTitle.setTextColor(colorResolve(R.attr.main_text_primary))
        binding.senderConfirmManualDescription.setTextColor(colorResolve(R.attr.main_text_secondary))
        binding.checkBox.buttonTintList = BackgroundStyler.createCheckedColorListBrand(this)
        binding.button.setTextColor(colorResolve(R.attr.brand_text_onPrimary))

        (binding.toolbar.title as TextView).setTextAppearance(R.style.heading_6_semi_bold)
        binding.prompt.setTextAppearance(R.style.large_semi_bold)
        binding.formTitle.setTextAppearance(R.style.base_medium)
        binding.selfSenderTitle.setTextAppearance(R.style.base_regular)
        binding.selfSenderBankDetails.setTextAppearance(R.style.base_semi_bold)
        binding.selfSenderWalletAddress.setTextAppearance(R.style.base_regular)
        binding.selfSenderWalletAddressValue.setTextAppearance(R.style.base_semi_bold)
        binding.selfSenderPurpose.setTextAppearance(R.style.base_regular)
        binding.selfSenderPurposeValue.setTextAppearance(R.style.base_semi_bold)
        binding.senderConfirmManualTitle.setTextAppearance(R.style.base_medium)
        binding.senderConfirmManualDescription.setTextAppearance(R.style.base_medium)
        binding.button.setTextAppearance(R.style.large_bold)

        // The radius scales by densityDpi / 160, multiplying before dividing: 420dpi gives 52px and
        // 480dpi 60px.
        binding.secondaryButton.applyRoundedBackground(
            R.attr.main_bg_primary,
            -1,
            0,
            resources.displayMetrics.densityDpi * 20 / DisplayMetrics.DENSITY_DEFAULT
        )
        // This is the same formula with 10: at 420dpi it gives 4200 / 160, which truncates to
        // 26px.
        binding.button.applyRoundedBackground(
            R.attr.brand_bg_primary,
            -1,
            0,
            resources.displayMetrics.densityDpi * 10 / DisplayMetrics.DENSITY_DEFAULT
        )

        // Runs last so the button's enabled state and alpha hold after the appearance pass.
        updateContinueButton()
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        (binding.toolbar.title as TextView).text = getString(R.string.verify_deposits_screen_title)
        binding.prompt.text = getString(R.string.source_non_self_question)
        binding.senderConfirmManualTitle.text = getString(R.string.sender_confirm_manual_title)
        // The default terms text is set only when metadata or its declaration text is null;
        // otherwise the description is left untouched here.
        if (metadata?.verifyDepositDeclaration?.text == null) {
            binding.senderConfirmManualDescription.text = getString(R.string.verify_deposit_terms_default)
        }
    }

    override fun updateWindowsInsets(v: View, insets: Insets): Boolean {
        val toolbarView = binding.toolbar.toolbar as Toolbar
        // The top inset replaces the toolbar's top padding, and its other sides keep their
        // padding.
        toolbarView.setPadding(
            toolbarView.paddingLeft,
            insets.top,
            toolbarView.paddingRight,
            toolbarView.paddingBottom
        )
        // 16dp converted to pixels
        var bottomPadding = 16.0f.toInt()
        // Starting from 16, this check passes and the value becomes 16 times density, truncated: a
        // density of 2.75 gives 44px.
        if (bottomPadding != -2 && bottomPadding != -1) {
            bottomPadding = (16.0f * resources.displayMetrics.density).toInt()
        }
        // The bottom inset is added on top, so 44px plus a 48px inset gives 92px.
        binding.bottomContainer.setPadding(
            binding.bottomContainer.paddingLeft,
            binding.bottomContainer.paddingTop,
            binding.bottomContainer.paddingRight,
            bottomPadding + insets.bottom
        )
        return true
    }

    fun openVerifyForm(deposit: Deposit) {
        // The deposit is turned back into JSON under the same EXTRA_DEPOSIT key that onCreate
        // reads.
        startActivity(Intent(this, VerifyTravelRuleDepositFormActivity::class.java).apply {
            putExtra("EXTRA_DEPOSIT", GsonUtils.toJson(deposit.toAttributes()))
        })
        // Finishing removes this screen, so going back from the form does not return here.
        finish()
    }

    fun updateSenderSelection(isSelf: Boolean) {
        // Stored first because updateContinueButton, called at the end, reads it.
        isSelfSender = isSelf

        val checkedIcon = R.string.icon_selected_circle
        val uncheckedIcon = R.string.icon_empty_circle

        // Exactly one radio shows the selected icon and the brand color; the other gets the empty
        // circle and the tertiary color.
        binding.selfRadio.setText(if (isSelf) checkedIcon else uncheckedIcon)
        binding.thirdPartyRadio.setText(if (!isSelf) checkedIcon else uncheckedIcon)
        binding.selfRadio.setTextColor(
            colorResolve(if (isSelf) R.attr.brand_bg_primary else R.attr.main_text_tertiary)
        )
        binding.thirdPartyRadio.setTextColor(
            colorResolve(if (!isSelf) R.attr.brand_bg_primary else R.attr.main_text_tertiary)
        )

        // Both buttons keep a transparent fill with a 1dp border and 10dp corners, and only the
        // chosen one gets the brand border color.
        binding.selfConfirmButton.applyRoundedBackground(
            R.attr.transparent,
            if (isSelf) R.attr.brand_bg_primary else R.attr.main_bg_tertiary,
            DimensionUtils.dpToPx(this, 1.0f),
            DimensionUtils.dpToPx(this, 10.0f)
        )
        binding.manualConfirmButton.applyRoundedBackground(
            R.attr.transparent,
            if (isSelf) R.attr.main_bg_tertiary else R.attr.brand_bg_primary,
            DimensionUtils.dpToPx(this, 1.0f),
            DimensionUtils.dpToPx(this, 10.0f)
        )

        // The confirmation form shows only for a self sender, and the button label changes along
        // with it.
        binding.formContainer.setVisibility(if (isSelf) View.VISIBLE else View.GONE)
        binding.button.text = getString(if (isSelf) R.string.verify_deposit_button else R.string.continue_text)
        updateContinueButton()
    }

    fun updateContinueButton() {
        // A third-party sender can always continue, while a self sender can continue only once
        // senderConfirmed is true.
        val isEnabled = if (isSelfSender) senderConfirmed else true
        binding.button.setEnabled(isEnabled)
        // A disabled button is drawn at half opacity.
        binding.button.setAlpha(if (isEnabled) 1.0f else 0.5f)
    }
}
