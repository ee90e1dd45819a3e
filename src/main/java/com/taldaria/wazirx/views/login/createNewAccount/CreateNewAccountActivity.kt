/*
 * Runs the sign-up screen that creates a new account. It reads its launch extras, builds the
 * layout through data binding, and wires every tap to a CreateNewAccountClickListener keyed by an
 * integer code. The submit button stays disabled until the terms checkbox is ticked. After setup
 * it asks AuthMetadataRequest for sign-up metadata tied to the auth code, and the success and
 * error callbacks report to the presenter rather than to this activity. updateAppearance and
 * updateTextAppearance restyle the views from theme attributes.
 */
package com.taldaria.wazirx.views.login.createNewAccount

import androidx.databinding.DataBindingUtil
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.TermsCheckListener
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView2
import androidx.appcompat.content.res.AppCompatResources
import unnamed.SignUpMetadataCallback
import unnamed.CommonUtils2
import unnamed.CreateNewAccountBinding
import unnamed.CreateNewAccountClickListener
import unnamed.CreateNewAccountPresenter
import unnamed.CreateNewAccountView
import unnamed.CreateAccountErrorCallback
import unnamed.PressScaleTouchListener
import unnamed.Presenter2
import unnamed.AuthMetadataRequest
import unnamed.ServiceLocator
import unnamed.StringUtils3

class CreateNewAccountActivity : BaseActivity(),
    CreateNewAccountView {

    /**
     * Assigned only in getView, so any use of binding before getView has run throws
     * UninitializedPropertyAccessException; onCreate relies on it being set by the time
     * super.onCreate returns.
     */
    lateinit var binding: CreateNewAccountBinding
    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
        return CreateNewAccountPresenter()
    }

    /**
     * Holds the "Partner" extra, or an empty string when that extra is missing.
     */
    var partner: String = ""
    /**
     * Left nullable, unlike the other extras, so that a missing referral code can be told apart
     * and the input is prefilled only when one was passed.
     */
    var referralCode: String? = null
    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun getView(): View {
        // Sets the activity's content view and returns the generated binding in one step, which is
        // why this method both assigns the field and supplies the root view.
        binding = DataBindingUtil.setContentView<CreateNewAccountBinding>(this, R.layout.activity_create_new_account)
        return binding.root
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    var source: String = ""
    var signupAuthCode : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each missing extra, or a missing extras bundle, falls back to an empty string. The keys
        // are matched exactly, so "Partner" must keep its capital letter.
        source = intent.extras?.getString("source") ?: ""
        signupAuthCode = intent.extras?.getString("signupAuthCode") ?: ""
        referralCode = intent.extras?.getString("referralCode")
        partner = intent.extras?.getString("Partner") ?: ""
        binding.createAccountButton.setOnTouchListener(PressScaleTouchListener())
        binding.termsText.setOnTouchListener(PressScaleTouchListener())
        binding.marketingConsentText.setOnTouchListener(PressScaleTouchListener())

        // Starts dimmed and disabled, the same state updateSubmitButtonState gives an unchecked
        // box.
        binding.createAccountButton.alpha = 0.5f
        binding.createAccountButton.isEnabled = false

        // These views start hidden.
        binding.nameView.visibility = View.GONE
        binding.emailView.visibility = View.GONE
        binding.detailsGroup.visibility = View.GONE

        (binding.toolbarBinding.backButton as TextViewPlus).setOnClickListener(CreateNewAccountClickListener(this, 0))
         // The integer tells the shared listener class which action to run: 0 for back, 1 for
         // submit, 3 for the terms text and 2 for the terms container, so each code must stay
         // unique.
         binding.createAccountButton.setOnClickListener(CreateNewAccountClickListener(this, 1))
         binding.termsText.setOnClickListener(CreateNewAccountClickListener(this, 3))
        binding.termsContainer.setOnClickListener(CreateNewAccountClickListener(this, 2))

        referralCode?.let {
            binding.referralInput.setText(it)
        }
        binding.termsCheckBox.setOnCheckedChangeListener(TermsCheckListener(this))

        // Syncs the button with the checkbox's current state, so it is right even when the box is
        // already checked.
        updateSubmitButtonState()

        // Runs even when signupAuthCode is empty, because it is passed on unchanged.
        fetchInvitationCodeFromAuth(signupAuthCode)
    }
    private fun fetchInvitationCodeFromAuth(authCode: String) {
        // A null presenter makes this return without fetching. A non-null presenter of another
        // type would throw ClassCastException, because the cast is not a safe cast.
        val presenter = presenter as CreateNewAccountPresenter? ?: return
        (presenter.view as CreateNewAccountActivity?)?.showProgress()
        val lookup = AuthMetadataRequest()

        // Both callbacks receive the presenter, so the result of the lookup goes there and not
        // straight to this activity.
        lookup.fetch(
            authCode,
            SignUpMetadataCallback(presenter),
            CreateAccountErrorCallback(presenter)
        )
    }

    /**
     * A checked box gives full opacity and an enabled button; an unchecked one gives 0.5 opacity
     * and a disabled button.
     */
    fun updateSubmitButtonState() {
        if (binding.termsCheckBox.isChecked) {
            binding.createAccountButton.alpha = 1f
            binding.createAccountButton.isEnabled = true
        } else {
            binding.createAccountButton.alpha = 0.5f
            binding.createAccountButton.isEnabled = false
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()

        binding.titleText.setText(R.string.create_account)
        binding.referralInput.inputLayout?.hint = getString(R.string.referrer_code)
        // Hex colour without the alpha byte
        val color = String.format(
            "%X",
            StringUtils3.getThemeColor(theme, ServiceLocator.current().themeResId, intArrayOf(R.attr.brand_text_primary), 0, 0)
        ).substring(2)
        // The hex string fills the colour placeholder in the terms string before it is parsed as
        // HTML. For example, a colour of 0xFF1A2B3C formats as "FF1A2B3C", and substring(2) leaves
        // "1A2B3C".
        binding.termsText.text = Html.fromHtml(String.format(getString(R.string.wazirx_terms_of_services), color))

        binding.marketingConsentText.text = getString(R.string.marketing_consent_text)
    }

    override fun updateAppearance() {
        super.updateAppearance()

        binding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(binding.titleText.context, R.attr.main_text_primary))
        binding.nameView.setTextColor(BackgroundStyler.resolveThemeColor(binding.nameView.context, R.attr.main_text_primary))
        binding.emailView.setTextColor(BackgroundStyler.resolveThemeColor(binding.emailView.context, R.attr.main_text_primary))

        (binding.toolbarBinding.backButton as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))

        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.contentLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        (binding.toolbarBinding.toolbar as Toolbar).setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))

        binding.titleText.setTextAppearance(R.style.heading_3_bold)
        binding.nameView.setTextAppearance(R.style.base_regular)
        binding.emailView.setTextAppearance(R.style.base_regular)

        binding.createAccountButton.setTextAppearance(R.style.large_bold)
        binding.referralInput.inputEditText?.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.referralInput.inputLayout?.setBoxStrokeColorStateList(AppCompatResources.getColorStateList(this, R.color.layout_view_selector))

        // A ColorStateList uses the first state set that matches, so the focused entry must come
        // before the empty catch-all set; in the other order the focused colour would never apply.
        binding.referralInput.inputLayout?.defaultHintTextColor = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),  // Color when focused
                intArrayOf()                       // Default color
            ),
            intArrayOf(
                CommonUtils2.getThemeColor(getTheme(), ServiceLocator.current().themeResId, intArrayOf(R.attr.brand_bg_primary), 0, 0),  // Custom focused hint color
                CommonUtils2.getThemeColor(getTheme(), ServiceLocator.current().themeResId, intArrayOf(R.attr.main_text_tertiary), 0, 0)           // Default hint color
            )
        )
        binding.referralInput.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.referralInput.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)

        binding.createAccountButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary))
        // Gives the submit button the brand primary background, to go with the onPrimary text
        // colour set just above.
        BackgroundStyler.applyBackgroundColor(binding.createAccountButton, R.attr.brand_bg_primary)

        binding.termsText.setTextAppearance(R.style.base_regular)
        binding.termsText.setTextColor(BackgroundStyler.resolveThemeColor(this@CreateNewAccountActivity, R.attr.main_text_primary))
        binding.termsCheckBox.buttonTintList = BackgroundStyler.createCheckedColorListPrimary(this@CreateNewAccountActivity)

        binding.marketingConsentText.setTextAppearance(R.style.base_regular)
        binding.marketingConsentText.setTextColor(BackgroundStyler.resolveThemeColor(this@CreateNewAccountActivity, R.attr.main_text_primary))
        binding.consentBox.buttonTintList = BackgroundStyler.createCheckedColorListPrimary(this@CreateNewAccountActivity)

        binding.createAccountButton.setTextAppearance(R.style.large_bold)

    }

    companion object{
        const val defaultFlags: Int = 0
    }

    /**
     * Shows the progress view in binding.progressContainer, passing the submit button alongside it, tinted with
     * brand_bg_primary.
     */
    override fun showProgress() {
        showProgressView(
            binding.progressContainer,
            arrayListOf<View>(binding.createAccountButton),
            true,
            CommonUtils2.getThemeColor(
                theme,
                ServiceLocator.current().themeResId,
                intArrayOf(R.attr.brand_bg_primary),
                0,
                0
            )
        )
    }
}
