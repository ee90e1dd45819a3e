/*
 * Shows the email OTP screen. It inflates its data-binding layout, builds an EmailOtpPresenter
 * from the JSON "email_request" intent extra, wires the verify, resend and back buttons, and
 * styles and labels the views from the theme. binding is assigned in getView and read by every
 * other view method, so getView has to run before them. startCountdown and onDestroy share
 * countdownFuture and countdownScheduler, which keeps at most one one-second EmailOtpCountdownTask
 * scheduled and stops it when the activity is destroyed. secondsLeft is public state that each
 * start resets to 60.
 */
package com.taldaria.wazirx.views.login

import androidx.databinding.DataBindingUtil
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View

import com.taldaria.wazirx.R
import com.taldaria.wazirx.webservices.models.EmailOtpRequest

import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView2
import androidx.appcompat.content.res.AppCompatResources
import unnamed.EmailOtpView
import unnamed.EmailOtpCountdownTask
import unnamed.EmailOtpBinding
import unnamed.EmailOtpClickListener
import unnamed.EmailOtpPresenter
import unnamed.ErrorInfo
import unnamed.ImageLoader
import unnamed.GsonUtils
import unnamed.Presenter2
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.CommonUtils2

class EmailOTPActivity: BaseActivity(), EmailOtpView {
    /**
     * Assigned only in getView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EmailOtpBinding
    var countdownFuture: ScheduledFuture<*>? = null
    private var countdownScheduler: ScheduledExecutorService? = null
    /**
     * Reset to 60 by startCountdown. It is public, and the countdown task is given this activity,
     * so it can be read and changed from there.
     */
    var secondsLeft = 60

    fun startCountdown() {
        val session2 = ServiceLocator.getInstance()
        // When not logged in, binding.resendButton is hidden and no timer starts.
        if (!session2.isLoggedIn()) binding.resendButton.visibility = View.GONE else {
            binding.resendButton.visibility = View.VISIBLE
            secondsLeft = 60
            // Cancelling the previous future and shutting down its scheduler first means a second
            // call replaces the running timer instead of adding another one alongside it.
            countdownFuture?.cancel(true)
            countdownScheduler?.shutdownNow()
            // A fresh single-thread pool is made for each start because a shut-down executor
            // rejects new tasks. The task runs on that pool thread, not the UI thread.
            val scheduler = Executors.newScheduledThreadPool(1)
            countdownScheduler = scheduler
            // With an initial delay of 0 and a period of 1 second, the first tick runs at once and
            // then repeats every second until cancelled. The scheduler is also handed to the task.
            countdownFuture = scheduler.scheduleAtFixedRate(EmailOtpCountdownTask(this, scheduler), 0L, 1L, TimeUnit.SECONDS)
            return
        }
    }

    override fun onDestroy() {
        // Stops the timer before the activity is torn down. Both fields stay null if
        // startCountdown never reached the scheduling branch, and the safe calls then skip them.
        countdownFuture?.cancel(true)
        countdownScheduler?.shutdownNow()
        super.onDestroy()
    }

    /**
     * Each step can yield null: no extras, no "email_request" string, GsonUtils returning null, or
     * fromMap rejecting the map. Any of these makes the method return null instead of a presenter.
     */
    override fun createPresenter(bundle: Bundle?): Presenter2? {
        val extras = this.intent.extras
        if (extras == null) {
            return null
        }
        val bundleString = extras.getString("email_request")
        val rawMap = bundleString?.let { GsonUtils.fromJsonMap(it) }
        val emailOtpRequest = rawMap?.let { EmailOtpRequest.fromMap(it) }
        return EmailOtpPresenter(emailOtpRequest ?: return null)
    }

    override fun getRootView(): View = binding.rootLayout

    override fun getView(): View {
        // setContentView both inflates activity_email_otp and installs it as the content view, so
        // the returned root is already attached.
        val binding = DataBindingUtil.setContentView<EmailOtpBinding>(this, R.layout.activity_email_otp)
        this.binding = binding
        return binding.root
    }

    override fun getViewInterface(): BaseView2 = this

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val extras = this.intent.extras
        // Repeats createPresenter's parsing so the screen closes when the extra is missing or
        // fromMap returns null. finish() does not return from onCreate, so the wiring below runs
        // in every case.
        if (extras == null) {
            finish()
        } else {
            val emailRequestString = extras.getString("email_request")
            if (emailRequestString == null) {
                finish()
            } else {
                val rawMap = GsonUtils.fromJsonMap(emailRequestString)
                if (EmailOtpRequest.fromMap(rawMap) == null) {
                    finish()
                }
            }
        }
        binding.resendButton.setOnTouchListener(PressScaleTouchListener())
        binding.resendButton.isEnabled = false
        // The second argument (0, 1 or 2) is the only thing that tells the three
        // EmailOtpClickListener instances apart, for verify, resend and back.
        binding.verifyButton.setOnClickListener(EmailOtpClickListener(this, 0))
        binding.resendButton.setOnClickListener(EmailOtpClickListener(this, 1))
        binding.backButton.setOnClickListener(EmailOtpClickListener(this, 2))
        // otpInput gets a single rule of type "required", with field_empty_otp as its message.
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
        // The input's edit text and layout are nullable and reached with safe calls, so a missing
        // part simply skips its styling.
        binding.otpInput.inputEditText?.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.otpInput.inputLayout?.setBoxStrokeColorStateList(AppCompatResources.getColorStateList(this, R.color.layout_view_selector))
        // ColorStateList picks the first state set that matches. Focused gives brand_bg_primary.
        // The empty set matches every state and gives main_text_tertiary, so it must stay last or
        // it would hide the focused colour.
        binding.otpInput.inputLayout?.let { layout ->
            layout.setDefaultHintTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()), intArrayOf(CommonUtils2.resolveColor(theme, ServiceLocator.getInstance().appTheme, intArrayOf(R.attr.brand_bg_primary), 0, 0), CommonUtils2.resolveColor(theme, ServiceLocator.getInstance().appTheme, intArrayOf(R.attr.main_text_tertiary), 0, 0))))
        }
        binding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(binding.titleText.context, R.attr.main_text_primary))
        binding.messageText.setTextColor(BackgroundStyler.resolveThemeColor(binding.messageText.context, R.attr.main_text_primary))
        binding.verifyButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.verifyButton.context, R.attr.brand_alt_text_onPrimary))
        binding.resendText.setTextColor(BackgroundStyler.resolveThemeColor(binding.resendText.context, R.attr.main_text_secondary))
        binding.verifyButton.setBackground(binding.verifyButton.getContext()?.getDrawable(R.drawable.button_highlighted))
        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(binding.rootLayout.context, R.attr.main_navigation_bg))
        binding.contentLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(binding.rootLayout.context, R.attr.main_bg_surface))
        BackgroundStyler.applyBackgroundColor(binding.verifyButton, R.attr.brand_bg_primary)
        binding.titleText.setTextAppearance(R.style.heading_3_bold)
        binding.messageText.setTextAppearance(R.style.base_regular)
        binding.verifyButton.setTextAppearance(R.style.large_bold)
        binding.resendText.setTextAppearance(R.style.base_bold)
        binding.otpInput.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.otpInput.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)
        // The email icon is tinted with the same main_text_primary colour as the title.
        ImageLoader.loadIcon(binding.emailIcon, "email_otp", BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary), null)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // Only labels are set here; messageText gets no text in this method.
        binding.toolbarTitle.setText(R.string.email_verification)
        binding.verifyButton.setText(R.string.otp_verify_action)
        binding.resendText.setText(R.string.resend_email_otp)
        binding.titleText.setText(R.string.email_otp)
        binding.otpInput.inputLayout?.setHint(getString(R.string.email_otp))
    }

    override fun getLayoutResourceId(): Int = -1
}
