/*
 * Runs a travel-rule form for pending deposits. It asks where the deposits came from (exchange or
 * private wallet) and which provider sent them. It asks whether the wallet is the user's own, and
 * if it is not, it asks for the sender's individual or company details. The form's state sits in
 * public fields so that the click listeners and result handlers, which are given this activity,
 * can reach it. Each update method redraws one part of the screen from those fields alone, and
 * updateSubmitButton checks every condition together to decide whether Verify is enabled.
 */
package com.taldaria.wazirx.views.travel_rule

import unnamed.GsonUtils
import androidx.core.graphics.Insets

import androidx.activity.result.contract.ActivityResultContracts

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.models.DepositSource
import com.taldaria.wazirx.models.DropdownField
import com.taldaria.wazirx.models.EditTextField
import com.taldaria.wazirx.models.KycInputFormFieldType
import com.taldaria.wazirx.models.TravelRuleMetadata
import com.taldaria.wazirx.models.TravelRuleProvider
import com.taldaria.wazirx.models.TravelRuleSenderDetailsInput
import com.taldaria.wazirx.models.TravelRuleSenderType
import com.taldaria.wazirx.views.custom.TextViewPlus

import unnamed.ServiceLocator
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.CommonUtils2
import unnamed.DimensionUtils
import unnamed.LabeledField
import unnamed.FieldValidation
import unnamed.ImageLoader
import unnamed.Presenter
import unnamed.PressScaleTouchListener
import unnamed.SelectedDepositsListener
import unnamed.TravelRuleBinding
import unnamed.TravelRuleErrorCallback
import unnamed.TravelRuleRequest
import unnamed.TravelRuleResponseCallback
import unnamed.TravelRuleResultHandler
import unnamed.VerifyTravelRuleDepositClickListener

/**
 * Implements SelectedDepositsListener so the deposits row can report selection changes back
 * through updateSelectedDeposits.
 */
class VerifyTravelRuleDepositFormActivity : BaseActivity(), SelectedDepositsListener {

    /**
     * Assigned only in getView, and every other member reads it, so nothing may touch it before
     * getView has run.
     */
    lateinit var binding: TravelRuleBinding

    companion object {
        const val DEFAULT_SELECTION = 0
    }

    /**
     * Provider picked on the exchange tab, held apart from walletProvider so switching tabs brings
     * back each tab's own choice through getSelectedProvider.
     */
    @JvmField
    var exchangeProvider: TravelRuleProvider? = null
    @JvmField
    var walletProvider: TravelRuleProvider? = null
    /**
     * Individual and company details are held separately and chosen by senderType in
     * getSenderDetails, so flipping the sender tab does not discard the other entry.
     */
    @JvmField
    var individualDetails: TravelRuleSenderDetailsInput.Individual? = null
    @JvmField
    var companyDetails: TravelRuleSenderDetailsInput.Company? = null
    @JvmField
    var metadata: TravelRuleMetadata? = null
    /**
     * Starts on the exchange tab and drives the tab colors, the provider placeholder text and
     * which provider counts as selected.
     */
    @JvmField
    var depositSource: DepositSource = DepositSource.EXCHANGE
    /**
     * True means the yes answer is drawn as selected; while it is true, sender details are not
     * required for Verify.
     */
    @JvmField
    var ownershipChecked = true
    @JvmField
    var senderType: TravelRuleSenderType = TravelRuleSenderType.INDIVIDUAL
    /**
     * Starts false, so Verify stays disabled until this is set, whatever else has been filled in.
     */
    @JvmField
    var termsAccepted = false

    /**
     * Launchers are created as field initializers because registerForActivityResult must be called
     * before the activity is started. Each one uses the same handler type with a different index,
     * and selectDepositsLauncher is the one openDepositSelection launches.
     */
    @JvmField
    val selectDepositsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TravelRuleResultHandler(this, 0)::onActivityResult)
    @JvmField
    val providerResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TravelRuleResultHandler(this, 1)::onActivityResult)
    @JvmField
    val senderDetailsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TravelRuleResultHandler(this, 2)::onActivityResult)

    override fun getLayoutResourceId(): Int = -1
    override fun getView(): View {
            // Inflates the layout and stores the binding that the rest of the class depends on.
            binding = BindingUtils.setContentView(this, R.layout.activity_verify_travel_rule_deposit_form) as TravelRuleBinding
            return binding.rootLayout
        }

    override fun createPresenter(bundle: Bundle?): Presenter {
        return BasePresenter()
    }

    override fun getViewInterface(): BaseView = this

    override fun getRootView(): View {
            return binding.rootLayout
        }

    /**
     * Applies the top inset as toolbar top padding and the bottom inset as root bottom padding,
     * keeping the other sides, so content stays clear of the system bars.
     */
    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        (binding.toolbarLayout.toolbar as Toolbar).apply {
            setPadding(paddingLeft, insets.top, paddingRight, paddingBottom)
        }
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
        return true
    }

    override fun onCreate(bundle: Bundle?) {
        // The base onCreate must already have led to getView setting binding, otherwise the
        // lateinit access on the next line throws.
        super.onCreate(bundle)
        binding.depositsView.setListener(this@VerifyTravelRuleDepositFormActivity)
        // The incoming deposit arrives as a JSON string. A missing extra passes a null map to
        // Deposit.init, and a null result leaves the deposits view untouched, so the form can open
        // with nothing preselected.
        val depositJson = this.intent?.getStringExtra("EXTRA_DEPOSIT")
        val depositMap = if (depositJson != null) GsonUtils.fromJsonMap(depositJson) else null
        val deposit = Deposit.init(depositMap)
        deposit?.let {
            binding.depositsView.selectedDeposits = listOf(it)
        }
        (binding.toolbarLayout.backButton as TextViewPlus).setOnClickListener(VerifyTravelRuleDepositClickListener(this, 7))
        binding.infoButton.setOnClickListener(VerifyTravelRuleDepositClickListener(this, 10))
        binding.exchangeTab.setOnClickListener(VerifyTravelRuleDepositClickListener(this, 11))
        binding.privateWalletTab.setOnClickListener(VerifyTravelRuleDepositClickListener(this, 0))
        // Pressable rows get a touch listener for the press effect as well as a click listener.
        binding.providerSelector.setOnTouchListener(PressScaleTouchListener())
        binding.providerSelector.setOnClickListener(VerifyTravelRuleDepositClickListener(this, 1))
        binding.yesOption.setOnTouchListener(PressScaleTouchListener())
        binding.yesOption.setOnClickListener(VerifyTravelRuleDepositClickListener(this, 2))
        binding.noOption.setOnTouchListener(PressScaleTouchListener())
        binding.noOption.setOnClickListener(VerifyTravelRuleDepositClickListener(this, 3))
        binding.individualTab.setOnClickListener(VerifyTravelRuleDepositClickListener(this, 4))
        binding.companyTab.setOnClickListener(VerifyTravelRuleDepositClickListener(this, 5))
        binding.senderDetailsSelector.setOnTouchListener(PressScaleTouchListener())
        binding.senderDetailsSelector.setOnClickListener(VerifyTravelRuleDepositClickListener(this, 6))
        binding.consentRow.setOnClickListener(VerifyTravelRuleDepositClickListener(this, 8))
        binding.verifyButton.setOnTouchListener(PressScaleTouchListener())
        binding.verifyButton.setOnClickListener(VerifyTravelRuleDepositClickListener(this, 9))
        // Draws every section once from the field defaults so the screen is consistent before any
        // input; with termsAccepted false, Verify starts disabled.
        updateDepositSourceTabs()
        updateProviderView()
        updateOwnershipCheckbox()
        updateSenderTypeTabs()
        updateSenderDetailsView()
        updateSubmitButton()
        // The request starts last, after every view is already in its default state.
        TravelRuleRequest().fetch(TravelRuleResponseCallback(this, 1), TravelRuleErrorCallback(this, 1))
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface_alt))
        (binding.toolbarLayout.toolbar as Toolbar).setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        (binding.toolbarLayout.title as TextView).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        (binding.toolbarLayout.backButton as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.pendingVerificationTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.pendingVerificationMessage.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.senderDetailsHeader.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.depositSourceQuestion.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.walletOwnershipQuestion.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.yesText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.noText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.senderTypeLabel.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.senderTypeIcon.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.consentText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.consentCheckbox.buttonTintList = BackgroundStyler.createCheckedColorListBrand(this)
        binding.verifyButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary))
        (binding.toolbarLayout.title as TextView).setTextAppearance(R.style.heading_6_semi_bold)
        binding.pendingVerificationTitle.setTextAppearance(R.style.base_semi_bold)
        binding.pendingVerificationMessage.setTextAppearance(R.style.base_regular)
        binding.senderDetailsHeader.setTextAppearance(R.style.base_semi_bold)
        binding.depositSourceQuestion.setTextAppearance(R.style.large_semi_bold)
        binding.exchangeTab.setTextAppearance(R.style.base_medium)
        binding.privateWalletTab.setTextAppearance(R.style.base_medium)
        binding.providerName.setTextAppearance(R.style.large_regular)
        binding.walletOwnershipQuestion.setTextAppearance(R.style.base_semi_bold)
        binding.yesText.setTextAppearance(R.style.large_semi_bold)
        binding.noText.setTextAppearance(R.style.large_semi_bold)
        binding.senderTypeLabel.setTextAppearance(R.style.large_semi_bold)
        binding.individualTab.setTextAppearance(R.style.base_medium)
        binding.companyTab.setTextAppearance(R.style.base_medium)
        binding.senderDetailsText.setTextAppearance(R.style.large_regular)
        binding.consentText.setTextAppearance(R.style.base_regular)
        binding.verifyButton.setTextAppearance(R.style.large_bold)

        // Corner and stroke sizes are converted from dp on each call: the two cards use 1 and 12,
        // while the tab strips, selectors and button use 0 and 10.
        BackgroundStyler.applyBackgroundColors(binding.depositSourceCard, -1, R.attr.main_bg_tertiary, DimensionUtils.dpToPx(this, 1f), DimensionUtils.dpToPx(this, 12f))
        BackgroundStyler.applyBackgroundColors(binding.depositSourceTabs, R.attr.main_bg_sub_surface, -1, 0, DimensionUtils.dpToPx(this, 10f))
        BackgroundStyler.applyBackgroundColors(binding.providerSelector, R.attr.main_bg_primary_alt, -1, 0, DimensionUtils.dpToPx(this, 10f))
        BackgroundStyler.applyBackgroundColors(binding.yesOption, R.attr.main_bg_primary_alt, -1, 0, DimensionUtils.dpToPx(this, 10f))
        BackgroundStyler.applyBackgroundColors(binding.noOption, R.attr.main_bg_primary_alt, -1, 0, DimensionUtils.dpToPx(this, 10f))
        BackgroundStyler.applyBackgroundColors(binding.senderDetailsCard, -1, R.attr.main_bg_tertiary, DimensionUtils.dpToPx(this, 1f), DimensionUtils.dpToPx(this, 12f))
        BackgroundStyler.applyBackgroundColors(binding.senderTypeTabs, R.attr.main_bg_sub_surface, -1, 0, DimensionUtils.dpToPx(this, 10f))
        BackgroundStyler.applyBackgroundColors(binding.senderDetailsSelector, R.attr.main_bg_primary_alt, -1, 0, DimensionUtils.dpToPx(this, 10f))
        BackgroundStyler.applyBackgroundColors(binding.verifyButton, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(this, 10f))

        binding.senderDetailsHeader.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface_alt))
        binding.divider.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_tertiary))
        // Tab, checkbox and button looks depend on state as well as theme, so they are redrawn
        // from the fields after the static colors are set.
        updateDepositSourceTabs()
        updateOwnershipCheckbox()
        updateSenderTypeTabs()
        updateSubmitButton()
    }

    /**
     * Resets every fixed label from resources. The provider and sender rows are redrawn instead of
     * set directly, because their text depends on state and falls back to a placeholder only when
     * nothing is chosen.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()
        (binding.toolbarLayout.title as TextView).text = getString(R.string.verify_deposits_screen_title)
        binding.pendingVerificationTitle.text = getString(R.string.pending_verification)
        binding.pendingVerificationMessage.text = getString(R.string.verify_deposits_message)
        binding.senderDetailsHeader.text = getString(R.string.sender_details_title)
        binding.depositSourceQuestion.text = getString(R.string.deposit_source_question)
        binding.exchangeTab.text = getString(R.string.exchange)
        binding.privateWalletTab.text = getString(R.string.private_wallet)
        binding.walletOwnershipQuestion.text = getString(R.string.wallet_belongs_question)
        binding.yesText.text = getString(R.string.yes)
        binding.noText.text = getString(R.string.no)
        binding.verifyButton.text = getString(R.string.verify_deposit_button)
        updateProviderView()
        updateSenderDetailsView()
    }

    /**
     * Builds a dropdown description in which every option string is both value and label, so
     * options [A, B] become two entries whose value equals their label. Only the required rule is
     * attached, because both length arguments are null.
     */
    fun createDropdownField(key: String?, title: String?, value: String?, options: List<String>): DropdownField {
        val field = DropdownField()
        field.key = key
        field.title = title
        field.type = KycInputFormFieldType.DROP_DOWN.value
        field.value = value
        field.validations = createValidations(null, null)
        val properties = DropdownField.DropdownProperties()
        properties.placeHolder = getString(R.string.sender_form_select_placeholder)
        val optionList = options.map { option ->
            val dropdownOption = LabeledField()
            dropdownOption.value = option
            dropdownOption.label = option
            dropdownOption
        }
        properties.values = ArrayList(optionList)
        field.properties = properties
        return field
    }

    /**
     * The type is TEXT_AREA for multiline input, otherwise TEXT_FIELD, and the length rule is
     * added only when both minLength and its message are given.
     */
    fun createTextField(key: String?, title: String?, value: String?, isMultiline: Boolean, minLength: Int?, minLengthError: String?): EditTextField {
        val field = EditTextField()
        field.key = key
        field.title = title
        field.type = (if (isMultiline) KycInputFormFieldType.TEXT_AREA else KycInputFormFieldType.TEXT_FIELD).value
        field.value = value
        field.validations = createValidations(minLength, minLengthError)
        return field
    }

    /**
     * Always starts with a required rule carrying the shared message. For example, minLength 3
     * with a message adds a regex rule with pattern ^.{3,}$, so "ab" fails and "abc" passes. If
     * either argument is null, the list holds just the required rule.
     */
    fun createValidations(minLength: Int?, minLengthError: String?): ArrayList<FieldValidation> {
        val validations = ArrayList<FieldValidation>()
        val requiredMessage = getString(R.string.sender_form_field_required_error)
        val required = FieldValidation()
        required.type = "required"
        required.message = requiredMessage
        validations.add(required)
        if (minLength != null && minLengthError != null) {
            // Pattern that accepts at least minLength characters
            val pattern = "^.{$minLength,}$"
            val minLengthValidation = FieldValidation()
            minLengthValidation.type = "regex"
            minLengthValidation.pattern = pattern
            minLengthValidation.message = minLengthError
            validations.add(minLengthValidation)
        }
        return validations
    }

    /**
     * Sends the current selection as a JSON list of attribute maps so the picker can preselect it,
     * and the result comes back through selectDepositsLauncher.
     */
    fun openDepositSelection() {
        val selectedDeposits = binding.depositsView.selectedDeposits
        val intent = Intent(this, SelectMultiplePendingDepositsActivity::class.java)
        val attributes = selectedDeposits.map { it.toAttributes() }
        intent.putExtra("param_preselected_deposits", GsonUtils.toJson(attributes))
        selectDepositsLauncher.launch(intent)
    }

    fun updateSenderTypeTabs() {
        updateSenderTypeSelectable(senderType == TravelRuleSenderType.INDIVIDUAL)
    }

    /**
     * The selected tab gets the primary background and primary text, the other a transparent
     * background and secondary text. The corner radius is densityDpi * 8 / 160 with integer
     * division, which is 8 dp in pixels: at 420 dpi that is 3360 / 160 = 21 px.
     */
    private fun updateSenderTypeSelectable(isIndividual: Boolean) {
        BackgroundStyler.applyBackgroundColors(binding.individualTab, if (isIndividual) R.attr.main_bg_primary else R.attr.transparent, -1, 0,
            resources.displayMetrics.densityDpi * 8 / 160)
        binding.individualTab.setTextColor(BackgroundStyler.resolveThemeColor(this, if (isIndividual) R.attr.main_text_primary else R.attr.main_text_secondary))

        BackgroundStyler.applyBackgroundColors(binding.companyTab, if (isIndividual) R.attr.transparent else R.attr.main_bg_primary, -1, 0,
            resources.displayMetrics.densityDpi * 8 / 160)
        binding.companyTab.setTextColor(BackgroundStyler.resolveThemeColor(this, if (isIndividual) R.attr.main_text_secondary else R.attr.main_text_primary))
    }

    /**
     * Shows the chosen details' display name, or a placeholder for the current sender type when
     * none exist. The icon matching the type is shown only when details exist; otherwise it is
     * cleared and removed from layout.
     */
    fun updateSenderDetailsView() {
        val text = getString(if (senderType == TravelRuleSenderType.INDIVIDUAL) R.string.fill_individual_details else R.string.fill_company_details)
        binding.senderDetailsText.text = getSenderDetails()?.displayName ?: text
        binding.senderDetailsText.setTextColor(CommonUtils2.resolveColor(theme, ServiceLocator.getInstance().themeResId,
            intArrayOf(if (getSenderDetails() != null) R.attr.main_text_primary else R.attr.main_text_secondary), 0, 0))
        if (getSenderDetails() != null) {
            binding.senderTypeIcon.text = getString(if (senderType == TravelRuleSenderType.INDIVIDUAL) R.string.icon_account_circle else R.string.icon_briefcase)
            binding.senderTypeIcon.setVisibility(View.VISIBLE)
        } else {
            binding.senderTypeIcon.text = ""
            binding.senderTypeIcon.setVisibility(View.GONE)
        }
    }

    /**
     * Name, color and icon all follow getSelectedProvider, so after a tab switch the row shows the
     * other tab's provider or its placeholder.
     */
    fun updateProviderView() {
        val text = getString(if (depositSource == DepositSource.EXCHANGE) R.string.placeholder_select_exchange else R.string.placeholder_select_wallet)
        binding.providerName.text = getSelectedProvider()?.name ?: text
        binding.providerName.setTextColor(CommonUtils2.resolveColor(theme, ServiceLocator.getInstance().themeResId,
            intArrayOf(if (getSelectedProvider() != null) R.attr.main_text_primary else R.attr.main_text_secondary), 0, 0))
        val icon = getSelectedProvider()?.icon
        // The early return keeps the icon visible once it is loaded; only a missing provider or a
        // provider with no icon reaches the GONE line.
        if (icon != null) {
            binding.providerIcon.setVisibility(View.VISIBLE)
            ImageLoader.load(binding.providerIcon, icon, null)
            return
        }
        binding.providerIcon.setVisibility(View.GONE)
    }

    fun updateDepositSourceTabs() {
        updateSelectable(depositSource == DepositSource.EXCHANGE)
    }

    /**
     * The two icons always mirror each other: true marks yes as selected in the brand color and no
     * as unselected, and false does the reverse.
     */
    fun updateOwnershipCheckbox() {
        binding.yesCheckIcon.setText(if (ownershipChecked) R.string.icon_check_selected else R.string.icon_check_unselected)
        binding.yesCheckIcon.setTextColor(CommonUtils2.resolveColor(theme, ServiceLocator.getInstance().themeResId,
            intArrayOf(if (ownershipChecked) R.attr.brand_text_primary else R.attr.main_text_secondary), 0, 0))
        binding.noCheckIcon.setText(if (ownershipChecked) R.string.icon_check_unselected else R.string.icon_check_selected)
        binding.noCheckIcon.setTextColor(CommonUtils2.resolveColor(theme, ServiceLocator.getInstance().themeResId,
            intArrayOf(if (ownershipChecked) R.attr.main_text_secondary else R.attr.brand_text_primary), 0, 0))
    }

    /**
     * Same styling rules as the sender tabs, with exchange and private wallet in place of
     * individual and company.
     */
    private fun updateSelectable(isExchange: Boolean) {
        BackgroundStyler.applyBackgroundColors(binding.exchangeTab, if (isExchange) R.attr.main_bg_primary else R.attr.transparent, -1, 0,
            resources.displayMetrics.densityDpi * 8 / 160)
        binding.exchangeTab.setTextColor(BackgroundStyler.resolveThemeColor(this, if (isExchange) R.attr.main_text_primary else R.attr.main_text_secondary))

        BackgroundStyler.applyBackgroundColors(binding.privateWalletTab, if (isExchange) R.attr.transparent else R.attr.main_bg_primary, -1, 0,
            resources.displayMetrics.densityDpi * 8 / 160)
        binding.privateWalletTab.setTextColor(BackgroundStyler.resolveThemeColor(this, if (isExchange) R.attr.main_text_secondary else R.attr.main_text_primary))
    }

    /**
     * Returns early when the value is unchanged, so repeated taps on the same answer redraw
     * nothing. A false value reveals the sender details section, and those details then count
     * toward Verify.
     */
    fun setOwnershipChecked(isChecked: Boolean) {
        if (ownershipChecked == isChecked) return
        ownershipChecked = isChecked
        updateOwnershipCheckbox()
        binding.senderDetailsSection.visibility = if (ownershipChecked) View.GONE else View.VISIBLE
        updateSubmitButton()
    }

    fun getSenderDetails(): TravelRuleSenderDetailsInput? {
        return if (senderType == TravelRuleSenderType.INDIVIDUAL) individualDetails else companyDetails
    }

    /**
     * Verify needs all four conditions: at least one deposit, a provider for the active tab, terms
     * accepted, and either ownership confirmed or details for the current sender type. For
     * example, one deposit with an exchange provider, ownership false and no company details gives
     * a disabled button at half opacity.
     */
    fun updateSubmitButton() {
        val isEnabled = binding.depositsView.selectedDeposits.isNotEmpty() &&
                getSelectedProvider() != null &&
                (ownershipChecked || getSenderDetails() != null) &&
                termsAccepted
        binding.verifyButton.isEnabled = isEnabled
        binding.verifyButton.alpha = if (isEnabled) 1.0f else 0.5f
    }

    fun getSelectedProvider(): TravelRuleProvider? {
        return if (depositSource == DepositSource.EXCHANGE) {
            exchangeProvider
        } else {
            walletProvider
        }
    }

    /** A deposit unticked in the deposits row: Verify follows the smaller selection. */
    override fun updateSelectedDeposits() {
        // Only the button needs redrawing, since the selection size feeds just its first
        // condition.
        updateSubmitButton()
    }

}
