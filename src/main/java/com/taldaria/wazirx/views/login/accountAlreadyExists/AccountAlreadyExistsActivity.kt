/*
 * A login screen for an account that already exists under a partner sign-in, where the user enters
 * a password. onCreate reads three intent extras, wires the click and touch listeners, installs
 * the password validations and, when a presenter exists, shows the loader and starts an
 * AuthMetadataRequest. Results return through the AccountView callbacks (updatePasswordCompleted,
 * twoFACompleted, emailOtpCompleted), which parse the JSON and hand it to ServiceLocator handlers
 * with callbacks bound to the presenter. The binding is assigned only in getView, so every member
 * that touches it needs getView to have run first.
 */
package com.taldaria.wazirx.views.login.accountAlreadyExists

import unnamed.GsonUtils
import unnamed.ServiceLocator
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextInputView
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.webservices.models.EmailOtpResponse
import com.taldaria.wazirx.webservices.models.LoginTwoFAResponse

import unnamed.AccountAlreadyExistsClickListener
import unnamed.AccountAlreadyExistsPresenter
import unnamed.AccountExistsInputListener
import unnamed.AccountView
import unnamed.ActivityAccountAlreadyExistsBinding
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.ColorResolver
import unnamed.DateParser
import unnamed.EmailOtpLoginCallback
import unnamed.PopupState
import unnamed.ErrorInfo
import androidx.core.content.res.ResourcesCompat
import unnamed.FontSpan
import unnamed.AuthMetadataRequest
import unnamed.PressScaleTouchListener
import unnamed.AccountMetadataCallback

import unnamed.CommonUtils2
import unnamed.TwoFALoginCallback
import unnamed.applyBackgroundColor
import unnamed.resolveThemeColor

class AccountAlreadyExistsActivity : BaseActivity(), AccountView {
    /**
     * Accessing this before getView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAccountAlreadyExistsBinding

    /**
     * Each of these three fields stays empty unless onCreate finds a non-null extra under its key.
     */
    var partner: String = ""
    var source: String = ""
    var loginAuthCode: String = ""

    override fun getLayoutResourceId(): Int = -1
    override fun getRootView(): View = binding.rootLayout
    override fun getViewInterface(): BaseView = this
    override fun createPresenter(intent: Bundle?): BasePresenter {
        return AccountAlreadyExistsPresenter()
    }

    override fun getView(): View {
        // Inflates the layout and installs it as the activity's content view in one call, then
        // casts the generic binding to this screen's binding type.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_account_already_exists) as ActivityAccountAlreadyExistsBinding
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys are case-sensitive and "Partner" is capitalised, unlike the other two.
        intent.extras?.getString("source")?.let { paramValue ->
            source = paramValue
        }
        intent.extras?.getString("loginAuthCode")?.let { paramValue ->
            loginAuthCode = paramValue
        }
        intent.extras?.getString("Partner")?.let { paramValue ->
            partner = paramValue
        }
        binding.loginButton.setOnTouchListener(PressScaleTouchListener())
        binding.forgotPasswordButton.setOnTouchListener(PressScaleTouchListener())
        binding.nameTextView.visibility = View.GONE
        binding.emailTextView.visibility = View.GONE
        binding.nameContainer.visibility = View.GONE
        // An empty key matches no AuthProvider, so the first title is formatted with an empty
        // partner name until showThirdParty supplies one.
        binding.setTitleForPartner("")
        (binding.toolbarBinding.titleText as TextViewPlus).setOnClickListener(AccountAlreadyExistsClickListener(this, 0))
        binding.forgotPasswordButton.setOnClickListener(AccountAlreadyExistsClickListener(this, 1))
        binding.loginButton.setOnClickListener(AccountAlreadyExistsClickListener(this, 2))
        binding.formContainer.setOnClickListener(AccountAlreadyExistsClickListener(this, 3))
        // The rules are added in order: required, then a regex. "^.{3,}$" needs at least three
        // characters, so "ab" fails and "abc" passes.
        val validations: ArrayList<ErrorInfo> = arrayListOf()
        val requiredRule = ErrorInfo()
        requiredRule.type = "required"
        requiredRule.message = getString(R.string.field_empty_password)
        validations.add(requiredRule)
        val regexRule = ErrorInfo()
        regexRule.type = "regex"
        regexRule.message = getString(R.string.field_valid_password)
        regexRule.expression = "^.{3,}$"
        validations.add(regexRule)
        binding.passwordEditText.setValidations(validations)
        // Starts with the "secure_entry_off" icon.
        setPasswordVisible(false)
        binding.passwordEditText.drawableClickListener = AccountExistsInputListener(this)

        // With no presenter, neither the loader nor the metadata fetch happens.
        val accountPresenter = presenter as AccountAlreadyExistsPresenter?
        if (accountPresenter != null) {
            val authCode = loginAuthCode
            (accountPresenter.getAttachedView() as AccountView?)?.let { view ->
                (view as AccountAlreadyExistsActivity).showLoadingView()
            }
            // Success goes to AccountMetadataCallback. On failure, the lambda passes the
            // PopupState to showMetadataError and ignores the Boolean.
            AuthMetadataRequest().fetch(authCode, AccountMetadataCallback(accountPresenter), { state: PopupState, _: Boolean -> accountPresenter.showMetadataError(state) })
        }
    }

    /** Titles the screen for the partner the account was created with. */
    fun showThirdParty(partner: String?) = binding.setTitleForPartner(partner)

    /**
     * The partner key is matched against each AuthProvider value, and only a match yields a
     * partner name. Both the full title and the "continue with" phrase are formatted with that
     * name, and the phrase is then located inside the title to be styled.
     */
    private fun ActivityAccountAlreadyExistsBinding.setTitleForPartner(partner: String?) {
        val partnerKey = partner ?: ""
        var partnerName = ""
        val provider = OnBoardActivity.AuthProvider.values().firstOrNull { item ->
            item.value == partnerKey
        }
        provider?.let {
            partnerName = DateParser.getPartnerName(provider.value).toString()
        }
        val originalTitle = getString(R.string.account_already_exists_title).format(partnerName)
        val finalTitle = SpannableStringBuilder(originalTitle)

        val mainPart = getString(R.string.continue_with).format(partnerName)
        // This relies on the formatted continue_with text appearing inside the formatted title,
        // since indexOf returns -1 otherwise. For example, a 12-character phrase found at index 20
        // is styled over 20 to 32, end exclusive.
        val startIndex = originalTitle.indexOf(mainPart)
        val endIndex = startIndex + mainPart.length
        val semiBold = ResourcesCompat.getFont(this@AccountAlreadyExistsActivity, R.font.ibm_plex_sans_semi_bold)
        // If the semi-bold font fails to load, the title is shown with no spans at all.
        if (semiBold != null) {
            finalTitle.setSpan(FontSpan(semiBold), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // If the text view has no context, the colour stays 0, which is fully transparent as
            // an ARGB int.
            var colorPrimary = 0
            val context: Context? = messageTextView.context
            if (context != null) {
                colorPrimary = CommonUtils2.getThemeColor(context.theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.main_text_primary), 0, 0)
            }
            finalTitle.setSpan(ForegroundColorSpan(colorPrimary), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        messageTextView.text = finalTitle
    }

    /**
     * The two branches differ only in the icon name, and both tint it with colorTitle. The cursor
     * is moved to the end after the icon swap.
     */
    fun setPasswordVisible(isVisible: Boolean) {
        if (isVisible) {
            TextInputView.loadIcon(binding.passwordEditText, "secure_entry_on", CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.colorTitle), 0, 0))
        } else {
            TextInputView.loadIcon(binding.passwordEditText, "secure_entry_off", CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.colorTitle), 0, 0))
        }
        binding.passwordEditText.moveCursorToEnd()
    }

    /**
     * Hands showProgressView the form buttons container, a list holding only the login button, and
     * the brand_bg_primary colour.
     */
    fun showLoadingView() {
        val loaderViews: ArrayList<View> = arrayListOf()
        loaderViews.add(binding.loginButton)
        showProgressView(binding.formButtonsContainer, loaderViews, true, CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.brand_bg_primary), 0, 0))
    }

    /**
     * Runs after the base appearance update, then re-resolves every colour and text style from the
     * current theme attributes.
     */
    override fun updateAppearance() {
        super.updateAppearance()

        binding.titleTextView.setTextColor(resolveThemeColor(binding.titleTextView.context, R.attr.main_text_primary))
        binding.messageTextView.setTextColor(resolveThemeColor(binding.messageTextView.context, R.attr.main_text_secondary))
        binding.emailTextView.setTextColor(resolveThemeColor(binding.emailTextView.context, R.attr.main_text_primary))
        (binding.toolbarBinding.titleText as TextViewPlus).setTextColor(resolveThemeColor(this@AccountAlreadyExistsActivity, R.attr.main_text_primary))
        binding.rootLayout.setBackgroundColor(resolveThemeColor(this@AccountAlreadyExistsActivity, R.attr.main_navigation_bg))
        binding.scrollLayout.setBackgroundColor(resolveThemeColor(this@AccountAlreadyExistsActivity, R.attr.main_bg_surface))
        (binding.toolbarBinding.toolbar as Toolbar).setBackgroundColor(resolveThemeColor(this@AccountAlreadyExistsActivity, R.attr.main_navigation_bg))

        binding.titleTextView.setTextAppearance(R.style.heading_3_bold)
        binding.messageTextView.setTextAppearance(R.style.base_regular)
        binding.emailTextView.setTextAppearance(R.style.base_regular)
        binding.loginButton.setTextAppearance(R.style.large_bold)
        binding.forgotPasswordButton.setTextAppearance(R.style.base_semi_bold)

        binding.passwordEditText.inputEditText?.setTextColor(resolveThemeColor(this@AccountAlreadyExistsActivity, R.attr.main_text_primary))
        // The !! throws if the resolver returns no state list for layout_view_selector.
        binding.passwordEditText.inputLayout?.setBoxStrokeColorStateList(ColorResolver.getColorStateList(this@AccountAlreadyExistsActivity, R.color.layout_view_selector)!!)
        // ColorStateList picks the first state set that matches. The empty set matches everything,
        // so it must stay last, after the focused state.
        binding.passwordEditText.inputLayout
            ?.setDefaultHintTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),  // first state: focused
                        intArrayOf() // second state: not focused
                    ),
                    intArrayOf(
                        CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.brand_bg_primary), 0, 0),
                        CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.main_text_tertiary), 0, 0)
                    )
                )
            )
        binding.passwordEditText.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.passwordEditText.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)

        binding.loginButton.setTextColor(resolveThemeColor(this@AccountAlreadyExistsActivity, R.attr.brand_text_onPrimary))
        binding.forgotPasswordButton.setTextColor(resolveThemeColor(this@AccountAlreadyExistsActivity, R.attr.main_text_secondary))
        binding.loginButton.applyBackgroundColor(R.attr.brand_bg_primary)
    }

    /**
     * Does nothing beyond super on failure. On success it hides the loader, parses the JSON into a
     * map and reads its "2fa" entry. For {"2fa":{...}}, only the inner object is re-serialised and
     * passed to open2FAEmailScreen. If the entry is missing or is not an object, no screen opens.
     */
    override fun updatePasswordCompleted(isSuccess: Boolean, json: String?) {
        super.updatePasswordCompleted(isSuccess, json)
        if (isSuccess) {
            val accountPresenter = presenter as AccountAlreadyExistsPresenter?
            if (accountPresenter != null) {
                (accountPresenter.getAttachedView() as AccountView?)?.let { view ->
                    (view as AccountAlreadyExistsActivity).hideProgressView()
                }
                json?.let { jsonValue ->
                    val view = accountPresenter.getAttachedView() as AccountView?
                    if (view != null) {
                        val activity = view as AccountAlreadyExistsActivity
                        // The attached view, not this, receives the calls, so nothing happens when
                        // the presenter has no view attached.
                        val responseMap = GsonUtils.fromJsonMap(jsonValue)
                        if (responseMap != null) {
                            @Suppress("UNCHECKED_CAST")
                            val twoFAMap = responseMap["2fa"] as? Map<String, Any?>
                            if (twoFAMap != null) {
                                activity.open2FAEmailScreen(GsonUtils.toJson(twoFAMap))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On success the JSON, or null when json is null, is turned into a LoginTwoFAResponse. It is
     * passed to handleTwoFaLogin with a callback bound to the presenter and the value 3.
     */
    override fun twoFACompleted(isSuccess: Boolean, json: String?) {
        super.twoFACompleted(isSuccess, json)
        if (isSuccess) {
            val accountPresenter = presenter as AccountAlreadyExistsPresenter?
            if (accountPresenter != null) {
                val response = LoginTwoFAResponse.fromMap(json?.let { GsonUtils.fromJsonMap(it) })
                ServiceLocator.getInstance().handleTwoFaLogin(response, TwoFALoginCallback(accountPresenter, 3))
            }
        }
    }

    override fun emailOtpCompleted(isSuccess: Boolean, json: String?) {
        super.emailOtpCompleted(isSuccess, json)
        if (isSuccess) {
            val accountPresenter = presenter as AccountAlreadyExistsPresenter?
            if (accountPresenter != null) {
                // The JSON is parsed twice: once here for successMessage, which is null when
                // absent or not a string, and once for the response object.
                val successMessage = json?.let { GsonUtils.fromJsonMap(it) }?.get("successMessage") as? String
                (accountPresenter.getAttachedView() as AccountView?)?.let { view ->
                    (view as AccountAlreadyExistsActivity).hideProgressView()
                }
                val response = EmailOtpResponse.fromMap(json?.let { GsonUtils.fromJsonMap(it) })
                // The loader has already been hidden by this point, so a null response leaves the
                // screen idle with no handler called.
                if (response != null) {
                    ServiceLocator.getInstance().handleEmailOtpLogin(response, EmailOtpLoginCallback(7, accountPresenter, successMessage))
                }
            }
        }
    }

    /**
     * Resets the title, the password hint and the forgot-password label from string resources
     * after the base update.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()

        binding.titleTextView.setText(R.string.account_already_exists)
        binding.passwordEditText.inputLayout?.hint = getString(R.string.password)
        binding.forgotPasswordButton.setText(R.string.forgot_password)
    }
}
