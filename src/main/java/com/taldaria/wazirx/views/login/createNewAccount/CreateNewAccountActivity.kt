package com.taldaria.wazirx.views.login.createNewAccount

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.AutoTopUpCheckListener
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView2
import unnamed.BlendModeMapper
import unnamed.CallbackDispatcher3
import unnamed.CommonUtils2
import unnamed.CreateNewAccountBinding
import unnamed.CreateNewAccountClickListener
import unnamed.CreateNewAccountPresenter
import unnamed.CreateNewAccountView
import unnamed.LambdaDispatcher3
import unnamed.PressScaleTouchListener
import unnamed.Presenter2
import unnamed.ReferralLookup
import unnamed.ServiceLocator
import unnamed.StringUtils3
import unnamed.yy2

/**
 * Sign-up screen. It reads its inputs from intent extras and keeps the submit button disabled
 * until checkbox v is checked.
 */
class CreateNewAccountActivity : BaseActivity(),
    CreateNewAccountView {

    lateinit var binding: CreateNewAccountBinding
    override fun createPresenter(savedInstanceState: Bundle?): Presenter2<*> {
        return CreateNewAccountPresenter()
    }

    var partner: String = ""
    var referralCode: String? = null
    /**
     * Reads the lateinit binding, so this must not be called before getView has assigned it.
     */
    override fun getRootView(): View {
        return binding.t
    }

    /**
     * Builds the content view through the binding and assigns the binding that the other methods
     * rely on.
     */
    override fun getView(): View {
        binding = yy2.b(this, R.layout.activity_create_new_account) as CreateNewAccountBinding
        return binding.c
    }

    /**
     * The layout comes from getView through the binding, so no resource id is given here.
     */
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
        // Missing extras fall back to "", except referralCode, which stays null so that an absent
        // code leaves field s unfilled. The partner key is "Partner", capitalised unlike the
        // others.
        source = intent.extras?.getString("source") ?: ""
        signupAuthCode = intent.extras?.getString("signupAuthCode") ?: ""
        referralCode = intent.extras?.getString("referralCode")
        partner = intent.extras?.getString("Partner") ?: ""
        // The same press-scale touch behaviour goes on the submit button and both consent texts.
        binding.k.setOnTouchListener(PressScaleTouchListener())
        binding.w.setOnTouchListener(PressScaleTouchListener())
        binding.p.setOnTouchListener(PressScaleTouchListener())

        // Start disabled at half alpha. The updateSubmitButtonState call below reapplies this from
        // the checkbox state.
        binding.k.alpha = 0.5f
        binding.k.isEnabled = false

        // These three views start hidden.
        binding.r.visibility = View.GONE
        binding.l.visibility = View.GONE
        binding.q.visibility = View.GONE

        (binding.y.e as TextViewPlus).setOnClickListener(CreateNewAccountClickListener(this, 0))
         binding.k.setOnClickListener(CreateNewAccountClickListener(this, 1))
         binding.w.setOnClickListener(CreateNewAccountClickListener(this, 3))
        binding.n.setOnClickListener(CreateNewAccountClickListener(this, 2))

        // Prefill only when a referral code was passed in.
        referralCode?.let {
            binding.s.setText(it)
        }
        // Toggling checkbox v is routed through the listener, which is what re-evaluates the
        // submit button state.
        binding.v.setOnCheckedChangeListener(AutoTopUpCheckListener(this, 5))

        updateSubmitButtonState()

        // Runs on every create, including when signupAuthCode is empty.
        fetchInvitationCodeFromAuth(signupAuthCode)
    }
    private fun fetchInvitationCodeFromAuth(authCode: String) {
        // Returns silently when there is no CreateNewAccountPresenter. The progress indicator only
        // shows if that presenter's view is this activity.
        val presenter = presenter as CreateNewAccountPresenter? ?: return
        (presenter.view as CreateNewAccountActivity?)?.showProgress()
        val lookup = ReferralLookup()

        lookup.h(
            authCode,
            CallbackDispatcher3(presenter, 18),
            LambdaDispatcher3(presenter, 1)
        )
    }

    /**
     * The submit button is usable only while checkbox v is checked. Alpha 1 marks it enabled and
     * 0.5 marks it disabled.
     */
    fun updateSubmitButtonState() {
        if (binding.v.isChecked) {
            binding.k.alpha = 1f
            binding.k.isEnabled = true
        } else {
            binding.k.alpha = 0.5f
            binding.k.isEnabled = false
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()

        binding.x.setText(R.string.create_account)
        binding.s.inputLayout?.hint = getString(R.string.referrer_code)
        // Hex colour without the alpha byte
        val color = String.format(
            "%X",
            StringUtils3.getThemeColor(theme, ServiceLocator.current().themeResId, intArrayOf(R.attr.brand_text_primary), 0, 0)
        ).substring(2)
        // The hex fills the placeholder in the terms string, which is then parsed as HTML. For
        // example, colour 0xFF1A2B3C formats as "FF1A2B3C" and becomes "1A2B3C".
        binding.w.text = Html.fromHtml(String.format(getString(R.string.wazirx_terms_of_services), color))

        binding.p.text = getString(R.string.marketing_consent_text)
    }

    override fun updateAppearance() {
        super.updateAppearance()

        binding.x.setTextColor(BackgroundStyler.resolveThemeColor(binding.x.context, R.attr.main_text_primary))
        binding.r.setTextColor(BackgroundStyler.resolveThemeColor(binding.r.context, R.attr.main_text_primary))
        binding.l.setTextColor(BackgroundStyler.resolveThemeColor(binding.l.context, R.attr.main_text_primary))

        (binding.y.e as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))

        binding.t.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.u.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        (binding.y.d as Toolbar).setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))

        binding.x.setTextAppearance(R.style.heading_3_bold)
        binding.r.setTextAppearance(R.style.base_regular)
        binding.l.setTextAppearance(R.style.base_regular)

        binding.k.setTextAppearance(R.style.large_bold)
        binding.s.inputEditText?.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.s.inputLayout?.boxStrokeColorStateList = BlendModeMapper.getColorStateList(this, R.color.layout_view_selector)

        // The first matching state wins, so the focused entry must come before the empty array,
        // which matches every state.
        binding.s.inputLayout?.defaultHintTextColor = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),  // Color when focused
                intArrayOf()                       // Default color
            ),
            intArrayOf(
                CommonUtils2.getThemeColor(getTheme(), ServiceLocator.current().themeResId, intArrayOf(R.attr.brand_bg_primary), 0, 0),  // Custom focused hint color
                CommonUtils2.getThemeColor(getTheme(), ServiceLocator.current().themeResId, intArrayOf(R.attr.main_text_tertiary), 0, 0)           // Default hint color
            )
        )
        binding.s.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.s.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)

        binding.k.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary))
        BackgroundStyler.applyBackgroundColor(binding.k, R.attr.brand_bg_primary)

        binding.w.setTextAppearance(R.style.base_regular)
        binding.w.setTextColor(BackgroundStyler.resolveThemeColor(this@CreateNewAccountActivity, R.attr.main_text_primary))
        binding.v.buttonTintList = BackgroundStyler.createCheckedColorListPrimary(this@CreateNewAccountActivity)

        binding.p.setTextAppearance(R.style.base_regular)
        binding.p.setTextColor(BackgroundStyler.resolveThemeColor(this@CreateNewAccountActivity, R.attr.main_text_primary))
        binding.o.buttonTintList = BackgroundStyler.createCheckedColorListPrimary(this@CreateNewAccountActivity)

        binding.k.setTextAppearance(R.style.large_bold)

    }

    companion object{
        const val defaultFlags: Int = 0
    }

    /**
     * Shows the progress view in binding.m, passing the submit button alongside it, tinted with
     * brand_bg_primary.
     */
    fun showProgress() {
        showProgressView(
            binding.m,
            arrayListOf<View>(binding.k),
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
