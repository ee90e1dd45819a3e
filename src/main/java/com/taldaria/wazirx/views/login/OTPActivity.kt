/*
 * Shows the two-factor OTP screen. A TwoFARequest is parsed from the JSON "2fa_request" extra,
 * handed to an OtpPresenter and also kept in twoFaRequest, which updateTextAppearance reads to
 * choose the icon, title and hint for the 2FA type. binding is assigned in getView and used by the
 * other view methods, so getView must run first. startCountdown and onDestroy share
 * countdownFuture and countdownScheduler, so only the latest one-second OtpCountdownTask stays
 * scheduled, and it stops when the activity is destroyed. The countdown here starts without any
 * login check.
 */
package com.taldaria.wazirx.views.login

import androidx.databinding.DataBindingUtil
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.TwoFARequest

import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import unnamed.AppDialog
import unnamed.AuthenticatorOtpBinding
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView2
import androidx.appcompat.content.res.AppCompatResources
import unnamed.CommonUtils2
import unnamed.OtpCountdownTask
import unnamed.ErrorInfo
import unnamed.ImageLoader
import unnamed.InrWarning
import unnamed.GsonUtils
import unnamed.OtpClickListener
import unnamed.OtpPresenter
import unnamed.OtpView
import unnamed.PressScaleTouchListener
import unnamed.Presenter2
import unnamed.ServiceLocator
import unnamed.StringUtils3
import unnamed.TwofaTypeSwitchMap

class OTPActivity: BaseActivity(), OtpView {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set by both createPresenter and onCreate from the same extra, and read when texts are
     * applied. When it is null, the generic verification labels are used.
     */
    var twoFaRequest: TwoFARequest? = null
    var helper: AppDialog? = null
    var countdownFuture: ScheduledFuture<*>? = null
    private var countdownScheduler: ScheduledExecutorService? = null
    /**
     * Reset to 60 on every startCountdown. It is public, so the countdown task, which is given
     * this activity, can reach it.
     */
    var secondsLeft = 60
    lateinit var binding: AuthenticatorOtpBinding

    fun startCountdown() {
        // The resend button is shown on every call, whatever the session state.
        binding.resendButton.visibility = View.VISIBLE
        secondsLeft = 60
        // Cancel the old future and shut down its executor first, so repeated calls leave exactly
        // one timer running.
        countdownFuture?.cancel(true)
        countdownScheduler?.shutdownNow()
        // A new single-thread pool is created each time because a shut-down executor rejects new
        // tasks. The ticks run on that pool thread.
        val scheduler = Executors.newScheduledThreadPool(1)
        countdownScheduler = scheduler
        // The first tick runs immediately, then one runs every second until cancelled.
        countdownFuture = scheduler.scheduleAtFixedRate(OtpCountdownTask(this, scheduler), 0L, 1L, TimeUnit.SECONDS)
    }

    override fun onDestroy() {
        // The safe calls cover the case where no countdown was ever started.
        countdownFuture?.cancel(true)
        countdownScheduler?.shutdownNow()
        super.onDestroy()
    }

    override fun createPresenter(bundle: Bundle?): Presenter2? {
        if (this.intent.extras == null) {
            return null
        }
        val bundleString = this.intent.extras?.getString("2fa_request")
        val rawMap = bundleString?.let { GsonUtils.fromJsonMap(it) }
        // TwoFARequest.init receives rawMap, which is null when the extra is absent. A null result
        // means no presenter. On success the request is also stored for the labels.
        val twoFaRequest2 = TwoFARequest.init(rawMap) ?: return null
        this.twoFaRequest = twoFaRequest2
        return OtpPresenter(twoFaRequest2)
    }

    override fun getRootView(): View = binding.rootLayout

    override fun getView(): View {
        val binding = DataBindingUtil.setContentView<AuthenticatorOtpBinding>(this, R.layout.activity_otp)
        this.binding = binding
        return binding.root
    }

    override fun getViewInterface(): BaseView2 = this

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val bundleString = this.intent.extras?.getString("2fa_request")
        val rawMap = bundleString?.let { GsonUtils.fromJsonMap(it) }
        twoFaRequest = TwoFARequest.init(rawMap)
        // Closes the screen unless the request exists with a non-blank requestUrl and code.
        // finish() does not return, so the setup below still runs and needs binding.
        if (twoFaRequest == null || StringUtils3.isBlankOrEmpty(twoFaRequest?.requestUrl) || StringUtils3.isBlankOrEmpty(twoFaRequest?.code)) { finish() }
        binding.resendButton.setOnTouchListener(PressScaleTouchListener())
        binding.resendButton.isEnabled = false
        // The indexes 0, 1 and 2 are what distinguish verify, resend and back for
        // OtpClickListener.
        binding.verifyButton.setOnClickListener(OtpClickListener(this, 0))
        binding.resendButton.setOnClickListener(OtpClickListener(this, 1))
        binding.backButton.setOnClickListener(OtpClickListener(this, 2))
        // otpInput gets one "required" rule whose message is field_empty_otp.
        val rules = ArrayList<ErrorInfo>()
        val ErrorInfo = ErrorInfo().apply { type = "required"; message = getString(R.string.field_empty_otp) }
        rules.add(ErrorInfo)
        binding.otpInput.setValidations(rules)
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.toolbarTitle.setTextColor(BackgroundStyler.resolveThemeColor(binding.toolbarTitle.context, R.attr.main_navigation_onNavigation))
        binding.toolbarTitle.setTextAppearance(R.style.heading_5_bold)
        binding.backButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.backButton.context, R.attr.main_navigation_onNavigation))
        binding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(binding.toolbar.context, R.attr.main_navigation_bg))

        // The edit text and layout are dereferenced with !!, so a null part throws
        // NullPointerException during styling.
        binding.otpInput.inputEditText!!.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.otpInput.inputLayout!!.setBoxStrokeColorStateList(AppCompatResources.getColorStateList(this, R.color.layout_view_selector))
        // The first matching state wins. Focused uses brand_bg_primary, and the empty set, which
        // matches any state, uses main_text_tertiary, so it has to be listed last.
        binding.otpInput.inputLayout!!.let { layout ->
            val layoutBorder = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                intArrayOf(
                    CommonUtils2.resolveColor(theme, ServiceLocator.getInstance().appTheme, intArrayOf(R.attr.brand_bg_primary), 0, 0),
                    CommonUtils2.resolveColor(theme, ServiceLocator.getInstance().appTheme, intArrayOf(R.attr.main_text_tertiary), 0, 0)
                )
            )
            layout.setDefaultHintTextColor(layoutBorder)
        }

        binding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(binding.titleText.context, R.attr.main_text_primary))
        binding.messageText.setTextColor(BackgroundStyler.resolveThemeColor(binding.messageText.context, R.attr.main_text_primary))
        binding.warningIcon.setTextColor(BackgroundStyler.resolveThemeColor(binding.messageText.context, R.attr.warning_text_onMuted))
        binding.warningText.setTextColor(BackgroundStyler.resolveThemeColor(binding.messageText.context, R.attr.warning_text_onMuted))
        binding.verifyButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.verifyButton.context, R.attr.brand_alt_text_onPrimary))
        binding.resendText.setTextColor(BackgroundStyler.resolveThemeColor(binding.resendText.context, R.attr.main_text_secondary))
        binding.verifyButton.setBackground(binding.verifyButton.getContext()?.getDrawable(R.drawable.button_highlighted))
        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.contentLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        BackgroundStyler.applyBackgroundColor(binding.verifyButton, R.attr.brand_bg_primary)
        // The last argument is 8 dp in pixels. At density 2.75 it is 8 × 2.75 = 22, and toInt()
        // truncates, so density 1.33 gives 10 (from 10.64).
        BackgroundStyler.applyBackgroundColors(binding.warningContainer, R.attr.warning_bg_muted, -1, 0, (8 * resources.displayMetrics.density).toInt())
        binding.titleText.setTextAppearance(R.style.heading_3_semi_bold)
        binding.messageText.setTextAppearance(R.style.base_regular)
        binding.verifyButton.setTextAppearance(R.style.large_bold)
        binding.resendText.setTextAppearance(R.style.base_regular)
        InrWarning.setTextAppearance(binding.otpInput.inputEditText, R.style.large_semi_bold)
        binding.otpInput.inputLayout!!.setHintTextAppearance(R.style.small_semi_bold)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.toolbarTitle.setText(R.string.verify_otp)
        binding.verifyButton.setText(R.string.otp_verify_action)
        binding.resendText.setText(R.string.resend_otp)
        // Read at this point, so the labels follow whatever twoFaRequest holds when the text
        // appearance is updated.
        val twofaType = twoFaRequest?.twofaType
        // Case numbers come from the compiled enum switch map; -1 when there is no 2FA type
        when (if (twofaType == null) -1 else TwofaTypeSwitchMap.`$SwitchMap$com$wrx$wazirx$models$TwoFARequest$TwofaType`[twofaType.ordinal]) {
            // Same result as the else branch: binding.otpIcon is hidden and the generic verification
            // text is shown. uppercase() uses the root locale, so the hint does not vary with the
            // device language.
            1 -> {
                binding.otpIcon.setVisibility(View.GONE)
                binding.titleText.setText(R.string.verification_code)
                binding.otpInput.inputLayout!!.setHint(getString(R.string.otp_field_placeholder)?.uppercase())
            }
            // Cases 2, 3 and 4 share one shape: load a named icon tinted with main_text_primary,
            // show otpIcon, and use the same string for title and hint (sms_otp,
            // authenticator_otp, email_otp).
            2 -> {
                ImageLoader.loadIcon(binding.otpIcon, "sms_otp", CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().appTheme, intArrayOf(R.attr.main_text_primary), 0, 0), null)
                binding.otpIcon.setVisibility(View.VISIBLE)
                binding.titleText.setText(R.string.sms_otp)
                binding.otpInput.inputLayout!!.setHint(getString(R.string.sms_otp)?.uppercase())
            }
            3 -> {
                ImageLoader.loadIcon(binding.otpIcon, "authenticator_otp", CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().appTheme, intArrayOf(R.attr.main_text_primary), 0, 0), null)
                binding.otpIcon.setVisibility(View.VISIBLE)
                binding.titleText.setText(R.string.authenticator_otp)
                binding.otpInput.inputLayout!!.setHint(getString(R.string.authenticator_otp)?.uppercase())
            }
            4 -> {
                ImageLoader.loadIcon(binding.otpIcon, "email_otp", CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().appTheme, intArrayOf(R.attr.main_text_primary), 0, 0), null)
                binding.otpIcon.setVisibility(View.VISIBLE)
                binding.titleText.setText(R.string.email_otp)
                binding.otpInput.inputLayout!!.setHint(getString(R.string.email_otp)?.uppercase())
            }
            else -> {
                binding.otpIcon.setVisibility(View.GONE)
                binding.titleText.setText(R.string.verification_code)
                // This branch reaches the layout with a safe call, while the numbered cases use
                // !!.
                binding.otpInput.inputLayout?.setHint(getString(R.string.otp_field_placeholder)?.uppercase())
            }
        }}

    override fun getLayoutResourceId(): Int = -1
}
