/*
 * Runs the email and password screen, which switches between login and sign-up through a
 * two-option segmented control. onCreate reads the intent extras, picks the starting AuthMode,
 * builds the segments, wires each tappable view to a ContinueWithEmailClickListener told apart by
 * an index from 0 to 3, and attaches validation rules to both inputs. updateAppearance and
 * updateTextAppearance apply theme colours, styles and strings to the same bound views. The
 * completion callbacks parse the JSON result string into a map and pass the typed response,
 * together with the presenter, to ServiceLocator handlers or the 2FA screen. Every method that
 * touches binding needs getView to have assigned it first.
 */
package com.taldaria.wazirx.views.login.continueWithEmail

import unnamed.ServiceLocator
import unnamed.ThemeUtils
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextInputView
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.webservices.models.EmailOtpResponse
import com.taldaria.wazirx.webservices.models.LoginTwoFAResponse
import unnamed.AppContextProvider
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.appcompat.content.res.AppCompatResources
import unnamed.CommonUtils2
import unnamed.ContinueWithEmailBinding
import unnamed.ContinueWithEmailClickListener
import unnamed.ContinueWithEmailPresenter
import unnamed.ContinueWithEmailView
import unnamed.EmailOtpLoginCallback
import unnamed.AuthModeSelectCallback
import unnamed.TwoFALoginCallback
import unnamed.ErrorInfo
import unnamed.InrWarning
import unnamed.GsonUtils
import unnamed.PasswordToggleListener
import unnamed.PressScaleTouchListener
import unnamed.Presenter
import unnamed.RecaptchaHolder
import unnamed.SegmentOption
import unnamed.SegmentedControl
import unnamed.SelectedOptionListener
import unnamed.AppSessionManager
import androidx.core.graphics.Insets

class ContinueWithEmailActivity : BaseActivity(), ContinueWithEmailView {
    lateinit var binding: ContinueWithEmailBinding
    /**
     * Holds the current AuthMode. Assigning it directly changes no views; only setMode also
     * updates the button text and the forgot-password link.
     */
    var mode = AuthMode.LOGIN
        /**
         * The setter is renamed on the JVM because the generated setMode(AuthMode) would clash
         * with the setMode function declared below.
         */
        @JvmName("assignMode") set
    /**
     * Index of the highlighted segment. It matches AuthMode.value, because the segments are added
     * login first (0) and sign-up second (1).
     */
    var selectedOption = 0
    var shouldOpenSignupOnPresent = false

    /**
     * Each of these stays empty unless the matching intent extra is present and non-null.
     */
    var source = ""
    var partner = ""
    var referralCode = ""

    /**
     * value equals ordinal for both entries. setMode switches on ordinal, so reordering the
     * entries would change which branch each mode takes.
     */
    enum class AuthMode(val value: Int) {
        LOGIN(0), SIGNUP(1);

        companion object
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getView(): View? {
        // The content view is set through data binding here, and the result is cast to the
        // screen's binding type before being returned as the root.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this, R.layout.activity_continue_with_email
        ) as ContinueWithEmailBinding
        return binding.root
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter? {
        // A missing or null "source" extra leaves the field as an empty string. The partner key is
        // read with a capital "P".
        if (intent.extras?.getString("source") != null) this@ContinueWithEmailActivity.source =
            intent.extras?.getString("source")!!

        if (intent.extras?.getString("Partner") != null) this@ContinueWithEmailActivity.partner =
            intent.extras?.getString("Partner")!!

        // The presenter receives the source value known at this point, which is an empty string
        // when no extra was given.
        val presenter: ContinueWithEmailPresenter = ContinueWithEmailPresenter()
        presenter.source = ""
        presenter.source = this.source
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This flag only chooses the initial mode; later switching goes through the segmented
        // control callback.
        shouldOpenSignupOnPresent =
            intent.getBooleanExtra("shouldOpenSignupOnPresent", false)

        // source is read again here, so the field holds the extra even if createPresenter did not
        // run first.
        if (intent.extras?.getString("source") != null) {
            this@ContinueWithEmailActivity.source = intent.extras?.getString("source")!!
        }
        if (intent.extras?.getString("referralCode") != null) {
            this@ContinueWithEmailActivity.referralCode =
                intent.extras?.getString("referralCode")!!
        }

        // setMode reads binding, so the content view must already be bound when this runs, or the
        // lateinit access throws.
        if (shouldOpenSignupOnPresent) {
            setMode(AuthMode.SIGNUP)
            selectedOption = AuthMode.SIGNUP.value
        } else {
            setMode(AuthMode.LOGIN)
            selectedOption = AuthMode.LOGIN.value
        }

        val segmentedControl = SegmentedControl(this)
        // Converts 40dp to pixels and truncates. For example, a density of 2.625 gives 105px.
        val heightInPx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                resources.displayMetrics
            ).toInt()
        segmentedControl.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPx))

        // Array order sets the child index of each segment: login is child 0 and sign-up is child
        // 1, the same as AuthMode.value.
        val strings: Array<Int> =
            arrayOf(R.string.login, R.string.sign_up)

        for (i in strings.indices) {
            val option = SegmentOption(this)
            // Width 0 with MATCH_PARENT height leaves the horizontal sizing of each option to the
            // segmented control.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.CENTER
            option.setLayoutParams(params)
            option.setText(strings[i])
            option.setGravity(Gravity.CENTER)
            // Every option starts in the secondary text colour; the selected one is restyled after
            // the loop.
            option.setTextColor(
                CommonUtils2.getThemeColor(
                    theme,
                    ServiceLocator.getInstance().themeId,
                    intArrayOf(R.attr.main_text_secondary),
                    0,
                    0
                )
            )
            option.setTextAppearance(R.style.small_medium)
            segmentedControl.addView(option)
        }

        segmentedControl.setBackgroundResource(R.drawable.segment_group_background)
        binding.segmentContainer.addView(segmentedControl)

        // The listener is built with the starting index so the control knows which segment is
        // selected at first.
        segmentedControl.selectedOptionListener = SelectedOptionListener(
            selectedOption,
            segmentedControl
        )

        // getChildAt returns null for an index outside 0..1, and the safe cast then skips the bold
        // style.
        val selectedTextView =
            segmentedControl.getChildAt(selectedOption) as? SegmentOption
        selectedTextView?.setTextAppearance(R.style.small_bold)

        val selectedSegment = segmentedControl.getChildAt(selectedOption)
        if (selectedSegment is SegmentOption) {
            selectedSegment.setTextColor(
                if (binding.segmentContainer.context == null) 0 else CommonUtils2.getThemeColor(
                    binding.segmentContainer.context.theme,
                    ServiceLocator.getInstance().themeId,
                    intArrayOf(R.attr.main_text_primary),
                    0,
                    0
                )
            )
        }

        val finalSegmentedControl = segmentedControl
        // Mode changes from tapping a segment are routed through this callback, which holds both
        // the control and this activity.
        segmentedControl.setOnSelectedOptionChangeCallback(
            AuthModeSelectCallback(
                finalSegmentedControl,
                this
            )
        )

        binding.submitButton.setOnTouchListener(PressScaleTouchListener())
        binding.forgotPasswordText.setOnTouchListener(PressScaleTouchListener())

        (binding.toolbarBinding.backButton as TextViewPlus).setOnClickListener(
            ContinueWithEmailClickListener(
                this,
                0
            )
        )

        binding.forgotPasswordText.setOnClickListener(
            ContinueWithEmailClickListener(
                this,
                1
            )
        )

        binding.linkButton.setOnClickListener(
            ContinueWithEmailClickListener(
                this,
                2
            )
        )

        binding.submitButton.setOnClickListener(
            ContinueWithEmailClickListener(
                this,
                3
            )
        )

        // Rules are checked by TextInputView by type: "required" rejects empty input and "regex"
        // matches the expression.
        val emailValidations = arrayListOf<ErrorInfo>()
        val emailRequired = ErrorInfo()
        emailRequired.type = "required"
        emailRequired.message = getString(R.string.field_empty_username)
        emailValidations.add(emailRequired)
        val emailRegex = ErrorInfo()
        emailRegex.type = "regex"
        emailRegex.message = getString(R.string.field_valid_email)
        emailRegex.expression = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$"
        emailValidations.add(emailRegex)
        binding.emailInput.setValidations(emailValidations)

        val passwordValidations = arrayListOf<ErrorInfo>()
        val passwordError = ErrorInfo()
        passwordError.type = "required"
        passwordError.message = getString(R.string.field_empty_password)
        passwordValidations.add(passwordError)
        binding.passwordInput.setValidations(passwordValidations)

        // Block copy/paste actions on the password field
        val inputEditText: TextInputEditText = binding.passwordInput.inputEditText!!
        // Setting both callbacks covers the selection menu and the cursor insertion menu.
        inputEditText.customSelectionActionModeCallback = InrWarning.noOpCallback
        inputEditText.customInsertionActionModeCallback = InrWarning.noOpCallback

        // The field starts with the "secure_entry_off" icon. This method only swaps the icon and
        // moves the cursor; it does not change the input type itself.
        setPasswordVisible(false)

        binding.passwordInput.drawableClickListener = PasswordToggleListener(this)

        // Initialised with the application object rather than this activity.
        RecaptchaHolder.init(AppContextProvider.getApp())
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.heading.setText(R.string.continue_with_email)
        binding.forgotPasswordText.setText(R.string.forgot_password)
        // Hints go on the outer layout, so a null inputLayout silently skips them.
        binding.emailInput.inputLayout?.hint = getString(R.string.email)
        binding.passwordInput.inputLayout?.hint = getString(R.string.password)
    }

    override fun updateAppearance() {
        super.updateAppearance()

        binding.heading.setTextColor(
            BackgroundStyler.resolveThemeColor(
                binding.heading.context,
                R.attr.main_text_primary
            )
        )

        (binding.toolbarBinding.backButton as TextViewPlus).setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_navigation_onNavigation
            )
        )

        binding.rootLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg)
        )

        binding.bodyBackground.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface)
        )

        (binding.toolbarBinding.toolbar as Toolbar).setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg)
        )

        (binding.toolbarBinding.titleText as TextView).setTextAppearance(R.style.heading_5_bold)
        binding.heading.setTextAppearance(R.style.heading_3_bold)

        binding.emailInput.inputEditText?.setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary)
        )
        binding.emailInput.inputLayout?.setBoxStrokeColorStateList(
            AppCompatResources.getColorStateList(this, R.color.layout_view_selector)
        )
        // Each field gets its own ColorStateList instance from createHintColorStateList.
        binding.emailInput.inputLayout?.setDefaultHintTextColor(createHintColorStateList())

        binding.passwordInput.inputEditText?.setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary)
        )
        binding.passwordInput.inputLayout?.setBoxStrokeColorStateList(
            AppCompatResources.getColorStateList(this, R.color.layout_view_selector)
        )
        binding.passwordInput.inputLayout?.setDefaultHintTextColor(createHintColorStateList())

        binding.emailInput.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.emailInput.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)

        binding.passwordInput.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.passwordInput.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)

        binding.submitButton.setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary)
        )

        binding.forgotPasswordText.setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary)
        )

        binding.forgotPasswordText.setTextAppearance(R.style.base_semi_bold)
        binding.submitButton.setTextAppearance(R.style.large_bold)

        // The submit background is applied last, after the text colour and style.
        BackgroundStyler.applyBackgroundColor(binding.submitButton, R.attr.brand_bg_primary)
    }

    fun createHintColorStateList(): ColorStateList {
        val focusedState = intArrayOf(android.R.attr.state_focused)
        val defaultState = intArrayOf()
        // ColorStateList uses the first state set that matches. The empty set matches every state,
        // so it must stay after the focused set. Focused hints take the brand colour and all
        // others take the tertiary colour.
        val states: Array<IntArray> = arrayOf(focusedState, defaultState)

        val colors = intArrayOf(
            CommonUtils2.getThemeColor(
                theme,
                ServiceLocator.getInstance().themeId,
                intArrayOf(R.attr.brand_bg_primary),
                0,
                0
            ),
            CommonUtils2.getThemeColor(
                theme,
                ServiceLocator.getInstance().themeId,
                intArrayOf(R.attr.main_text_tertiary),
                0,
                0
            )
        )

        return ColorStateList(states, colors)
    }

    override fun updateWindowsInsets(view: View, windowInsets: Insets): Boolean {
        // Only the top inset goes to the toolbar and only the bottom inset goes to the body; the
        // other paddings are kept. For example, a 63px top inset makes the toolbar's top padding
        // 63.
        val toolbar = binding.toolbarBinding.toolbar as Toolbar
        toolbar.setPadding(
            toolbar.paddingLeft,
            windowInsets.top,
            toolbar.paddingRight,
            toolbar.paddingBottom
        )
        val bodyBackground = binding.bodyBackground
        bodyBackground.setPadding(
            bodyBackground.paddingLeft,
            bodyBackground.paddingTop,
            bodyBackground.paddingRight,
            windowInsets.bottom
        )
        return true
    }

    /**
     * The colour is resolved through ThemeUtils here, while the rest of the screen uses
     * CommonUtils2 or BackgroundStyler.
     */
    fun setPasswordVisible(isVisible: Boolean) {
        val color = ThemeUtils.getThemeColor(
            theme,
            ServiceLocator.getInstance().themeId,
            intArrayOf(R.attr.colorTitle),
            0,
            0
        )

        if (isVisible) {
            TextInputView.loadIcon(binding.passwordInput, "secure_entry_on", color)
        } else {
            TextInputView.loadIcon(binding.passwordInput, "secure_entry_off", color)
        }

        binding.passwordInput.moveCursorToEnd()
    }

    fun setMode(mode: AuthMode) {
        this.mode = mode

        // Branch 0 is LOGIN and branch 1 is SIGNUP. Sign-up both hides the forgot-password link
        // and zeroes its alpha, so it does not take up space.
        when (mode.ordinal) {
            0 -> {
                binding.submitButton.setText(getString(R.string.login))
                binding.forgotPasswordText.setVisibility(View.VISIBLE)
                binding.forgotPasswordText.setAlpha(1.0f)
            }

            1 -> {
                binding.submitButton.setText(getString(R.string.sign_up))
                binding.forgotPasswordText.setVisibility(View.GONE)
                binding.forgotPasswordText.setAlpha(0.0f)
            }
        }
    }

    fun showLoading() {
        // Only the submit button is handed to showProgressView, so it is the only view passed
        // along with the progress container and the brand colour.
        val buttons: ArrayList<View> = arrayListOf(binding.submitButton)
        showProgressView(
            binding.progressContainer,
            buttons,
            true,
            CommonUtils2.getThemeColor(
                theme,
                ServiceLocator.getInstance().themeId,
                intArrayOf(R.attr.brand_bg_primary),
                0,
                0
            )
        )
    }

    /**
     * When success is false, nothing runs beyond the superclass call.
     */
    override fun emailOtpCompleted(success: Boolean, result: String?) {
        super.emailOtpCompleted(success, result)
        if (success) {
            val presenter: ContinueWithEmailPresenter? =
                this.presenter as ContinueWithEmailPresenter?
            if (presenter != null) {
                // A null result gives a null map, so successMessage is null. A value under
                // "successMessage" that is not a string is also dropped.
                val map = if (result != null) GsonUtils.fromJsonMap(result) else null
                val successMessage: String? = map?.get("successMessage") as? String

                (presenter.view as ContinueWithEmailActivity?)?.hideProgressView()
                val response: EmailOtpResponse? =
                    EmailOtpResponse.fromMap(if (result != null) GsonUtils.fromJsonMap(result) else null)
                if (response != null) {
                    ServiceLocator.getInstance().handleEmailOtpLogin(
                        response,
                        EmailOtpLoginCallback(0, presenter, successMessage)
                    )
                }
            }
        }
    }

    override fun twoFACompleted(success: Boolean, result: String?) {
        super.twoFACompleted(success, result)
        if (success) {
            val presenter: ContinueWithEmailPresenter? =
                this.presenter as ContinueWithEmailPresenter?
            if (presenter != null) {
                // Unlike the email OTP path, the response is passed on even when it is null, and
                // the progress view is not hidden here.
                val response: LoginTwoFAResponse? =
                    LoginTwoFAResponse.fromMap(if (result != null) GsonUtils.fromJsonMap(result) else null)
                ServiceLocator.getInstance().handleTwoFaLogin(
                    response,
                    TwoFALoginCallback(presenter, 17)
                )
            }
        }
    }

    override fun updatePasswordCompleted(success: Boolean, result: String?) {
        super.updatePasswordCompleted(success, result)
        if (success) {
            val presenter: ContinueWithEmailPresenter? =
                this.presenter as ContinueWithEmailPresenter?
            if (presenter != null) {
                (presenter.view as ContinueWithEmailActivity?)?.hideProgressView()
                result?.let {
                    val activity = presenter.view as ContinueWithEmailActivity?
                    if (activity != null) {
                        val map = GsonUtils.fromJsonMap(it)
                        // Only a JSON object under the "2fa" key opens the 2FA screen; it is
                        // re-serialised and passed on. For example, {"2fa":{"k":1}} opens it with
                        // {"k":1}, while {"2fa":true} or a missing key does nothing.
                        val twoFAValue = if (map == null) null else map["2fa"]
                        val twoFAMap = (if (twoFAValue is Map<*, *>) twoFAValue else null) as? Map<String, Any?>
                        if (twoFAMap != null) {
                            val json = GsonUtils.toJson(twoFAMap)
                            activity.open2FAEmailScreen(json)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a sign-up result from the create-account request is forwarded to the caller and
        // closes this screen; other results get just the superclass handling.
        if (requestCode == BaseActivity.REQUEST_CODE_CREATE_NEW_ACCOUNT && resultCode == BaseActivity.RESPONSE_CODE_SIGNUP) {
            setResult(resultCode)
            finish()
        }
    }

    override fun getRootView(): View? {
        // Returns the inner rootLayout, not the binding's outer root that getView returns.
        return binding.rootLayout
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
