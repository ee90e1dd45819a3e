/*
 * Runs the forgot-password screen. It checks the email field, sends a reset request that carries a
 * reCAPTCHA token, and reacts to the replies of the steps that follow. submitEmail posts the form
 * and, when the reply has a code step, passes that map on as JSON to the email screen.
 * emailOtpCompleted then reads a request code and opens password capture. capturePasswordCompleted
 * either redirects to a 2FA screen or shows success, and twoFACompleted shows the final message.
 * The three completion callbacks act mostly on the presenter's attached view, cast to this class,
 * and do nothing when there is no presenter.
 */
package com.taldaria.wazirx.views.login.forgot_password

import unnamed.ServiceLocator
import androidx.databinding.DataBindingUtil
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.webservices.models.LoginResponse
import unnamed.ApiRequest
import unnamed.AppContextProvider
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView2
import androidx.appcompat.content.res.AppCompatResources
import unnamed.DialogDismissHandler
import unnamed.ErrorInfo
import unnamed.ForgotPasswordBinding
import unnamed.ForgotPasswordClickListener
import unnamed.ForgotPasswordPresenter
import unnamed.ForgotPasswordView
import unnamed.HttpMethod
import unnamed.GsonUtils
import unnamed.PressScaleTouchListener
import unnamed.Presenter2
import unnamed.RecaptchaHolder
import unnamed.ThemeColors
import unnamed.AppSessionManager

class ForgotPasswordActivity : BaseActivity(), ForgotPasswordView {

    /**
     * Set only in getView. Because it is lateinit, onCreate, getRootView and the appearance
     * methods throw if they run before that.
     */
    lateinit var binding: ForgotPasswordBinding

    /**
     * Runs after the email OTP step; on failure it only hides the progress. On success it reads
     * response.requestCode from the JSON. For example, {"response":{"requestCode":"r1"}} opens
     * password capture with "r1" and two nulls. If the JSON, the response map or a string code is
     * missing, nothing opens, because each as? cast yields null instead of throwing.
     */
    override fun emailOtpCompleted(success: Boolean, jsonString: String?) {
        super.emailOtpCompleted(success, jsonString)
        hideProgressView()
        if (success) {
            val currentPresenter = getPresenter() as ForgotPasswordPresenter?
            currentPresenter?.let { presenter ->
                (presenter.getAttachedView() as ForgotPasswordActivity?)?.hideProgressView()
                val jsonMap = jsonString?.let { json -> GsonUtils.fromJsonMap(json) }
                val response = jsonMap?.get("response") as? Map<*, *>
                val requestCode = response?.get("requestCode") as? String
                requestCode?.let { code ->
                    (presenter.getAttachedView() as ForgotPasswordActivity?)?.openPasswordCaptureScreen(code, null, null)
                }
            }
        }
    }

    /**
     * A failed call or a null reply only hides the progress. On success, a reply that holds a
     * twoFA object sends the user on to the 2FA screen instead of finishing. Otherwise the
     * update-success dialog is shown.
     */
    override fun capturePasswordCompleted(success: Boolean, data: LoginResponse?) {
        super.capturePasswordCompleted(success, data)
        hideProgressView()
        if (success) {
            data?.let {
                val currentPresenter = getPresenter() as ForgotPasswordPresenter?
                currentPresenter?.let { presenter ->
                    it.twoFA?.let { twoFA ->
                        // Point the 2FA request at the reset-password confirmation endpoint
                        (presenter.getAttachedView() as ForgotPasswordActivity?)?.hideProgressView()
                        twoFA.requestUrl = "https://x.exchange.example/exchange-falcon/api/v1.0/reset-password/confirm-2fa"
                        (presenter.getAttachedView() as ForgotPasswordActivity?)?.let { view ->
                            view.open2FAScreen(twoFA)
                            // This return sits inside the lambdas but leaves the whole method, so
                            // the success dialog below is skipped once the 2FA screen opens. When
                            // there is no attached view, control falls through to the dialog path.
                            return
                        }
                    }
                    (presenter.getAttachedView() as ForgotPasswordActivity?)?.hideProgressView()
                    (presenter.getAttachedView() as ForgotPasswordActivity?)?.let { view ->
                        view.showSuccessMessage(
                            view.getString(R.string.update_password_success_message),
                            DialogDismissHandler(view, 12)
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles the last step of the 2FA path. A success reply's "message" string is shown; for
     * example, {"message":"Done"} shows "Done". When the JSON is null, gives no map or has no
     * string message, the stock update-success text is used. On failure nothing happens beyond the
     * base call.
     */
    override fun twoFACompleted(success: Boolean, jsonString: String?) {
        super.twoFACompleted(success, jsonString)
        if (success) {
            val currentPresenter = getPresenter() as ForgotPasswordPresenter?
            currentPresenter?.let { presenter ->
                val message = if (jsonString == null) {
                    null
                } else {
                    GsonUtils.fromJsonMap(jsonString)?.get("message") as? String
                }
                (presenter.getAttachedView() as ForgotPasswordActivity?)?.hideProgressView()
                (presenter.getAttachedView() as ForgotPasswordActivity?)?.let { view ->
                    view.showSuccessMessage(
                        message ?: view.getString(R.string.update_password_success_message),
                        DialogDismissHandler(view, 12)
                    )
                }
            }
        }
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    // The layout is inflated through data binding in getView()
    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
        return ForgotPasswordPresenter()
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    /**
     * DataBindingUtil.setContentView installs the layout as the activity's content and also
     * returns the binding, so this both builds the screen and fills the field.
     */
    override fun getView(): View {
        binding = DataBindingUtil.setContentView<ForgotPasswordBinding>(
            this,
            R.layout.activity_forgot_password
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must come first, because binding is used right after it; the base class
        // is expected to have called getView by then.
        super.onCreate(savedInstanceState)
        binding.nextButton.setOnTouchListener(PressScaleTouchListener())
        // Two rules for the email field, in this order: a required check, then a pattern check.
        val validations = ArrayList<ErrorInfo>().apply {
            add(ErrorInfo().apply {
                type = "required"
                message = getString(R.string.reset_password_email_instruction)
            })

            add(ErrorInfo().apply {
                type = "regex"
                message = getString(R.string.field_valid_email)
                expression =
                    "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}\$"
            })
        }

        binding.emailInput.setValidations(validations)
        // The four controls share one listener class and are told apart only by the number passed
        // with each.
        binding.navigationButton.setOnClickListener(ForgotPasswordClickListener(this, 0))
        binding.nextButton.setOnClickListener(
            ForgotPasswordClickListener(
                this,
                1
            )
        )
        binding.backButton.setOnClickListener(ForgotPasswordClickListener(this, 2))
        binding.unableToAccessEmailText.setOnClickListener(ForgotPasswordClickListener(this, 3))
        val app: WazirApp = AppContextProvider.getApplication()
        // reCAPTCHA is set up with the application object while the screen is created, before any
        // submit can happen.
        RecaptchaHolder.init(app)
    }

    /**
     * Sends the reset-password request for the email with its reCAPTCHA token (the request link
     * click). The reply's "emailOtp" map (as UpdatePasswordResponse reads it; else the reply itself when it holds a "code") opens the
     * email OTP screen, whose outcome comes back to emailOtpCompleted; a reply with no code step (a reset link was mailed) shows its
     * "message". A failed call hides the progress and shows the error.
     */
    fun submitEmail(email: String, recaptchaToken: String) {
        // Shows progress over the content area while the request runs; both reply paths below hide
        // it again.
        showProgressView(binding.contentLayout, arrayListOf<View>(binding.nextButton), true)
        val request: ApiRequest = object : ApiRequest("forgot_password") {}
        request.method = HttpMethod.POST_FORM_URL_ENCODED
        request.url = RESET_PASSWORD_INITIATE_URL
        // The token travels as a header with its type fixed to android_v2; the email is the only
        // form field.
        val headers = hashMapOf<String, Any>("recaptcha-token" to recaptchaToken, "recaptcha-type" to "android_v2")
        val params = linkedMapOf<String, Any?>("emailId" to email)
        request.execute(
            headers = headers,
            formParams = params,
            onResponse = { response ->
                hideProgressView()
                val map = GsonUtils.fromJsonMap(response)
                val emailRequest = (map?.get("emailOtp") as? Map<*, *>) ?: map
                if (emailRequest?.get("code") != null) {
                    // Takes the nested emailOtp map when there is one, else the whole reply, and
                    // continues only if that map has a non-null code. For example,
                    // {"emailOtp":{"code":"c1"}} sends {"code":"c1"} as JSON, while
                    // {"message":"Sent"} skips this branch and shows "Sent". A reply with neither
                    // key shows nothing.
                    open2FAEmailScreen(GsonUtils.toJson(emailRequest))
                } else {
                    (map?.get("message") as? String)?.let { showSuccessMessage(it) }
                }
            },
            onError = { state, _ ->
                hideProgressView()
                showWebServiceError(state)
            }
        )
    }

    /** The reCAPTCHA check failed: nothing is sent. */
    fun showForgotPasswordFailure() {
        // Any progress is hidden before the captcha error is shown.
        hideProgressView()
        showValidationError(getString(R.string.error_failed_captcha_validation))
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(binding.titleText.context, R.attr.main_text_primary))
        binding.navigationButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.navigationButton.context, R.attr.main_navigation_onNavigation))
        binding.messageText.setTextColor(BackgroundStyler.resolveThemeColor(binding.messageText.context, R.attr.main_text_secondary))
        binding.nextButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.nextButton.context, R.attr.brand_text_onPrimary))
        binding.emailInput.inputEditText?.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.emailInput.inputLayout?.setBoxStrokeColorStateList(
            AppCompatResources.getColorStateList(this, R.color.layout_view_selector)
        )
        // The hint takes the brand color while the field has focus and the tertiary text color
        // otherwise. ColorStateList picks the first state set that matches, so the empty set must
        // stay last as the catch-all.
        binding.emailInput.inputLayout?.defaultHintTextColor = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
            intArrayOf(
                ThemeColors.getThemeStateColor(
                    theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(R.attr.brand_bg_primary),
                    0,
                    0
                ),
                ThemeColors.getThemeStateColor(
                    theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(R.attr.main_text_tertiary),
                    0,
                    0
                )
            )
        )

        binding.unableToAccessEmailText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_primary))
        binding.nextButton.background = binding.nextButton.context
            .getDrawable(com.taldaria.wazirx.R.drawable.button_highlighted)
        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.contentLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        BackgroundStyler.applyBackgroundColor(binding.nextButton, R.attr.brand_bg_primary)
        binding.titleText.setTextAppearance(R.style.heading_3_bold)
        binding.messageText.setTextAppearance(R.style.base_regular)
        binding.nextButton.setTextAppearance(R.style.large_bold)
        binding.unableToAccessEmailText.setTextAppearance(R.style.base_semi_bold)
        binding.emailInput.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.emailInput.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)
    }

    /**
     * Sets every visible string from resources, apart from the colors and styles handled in
     * updateAppearance.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.nextButton.setText(R.string.next)
        binding.emailInput.inputLayout?.hint = getString(R.string.email)
        binding.titleText.setText(R.string.forgot_password)
        binding.messageText.setText(R.string.forgot_password_message)
        binding.unableToAccessEmailText.setText(R.string.unable_to_access_your_email_account)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        /**
         * The endpoint that submitEmail posts the form to.
         */
        const val RESET_PASSWORD_INITIATE_URL = "https://api.example/falcon/api/v1.0/reset-password/initiate"
    }
}
