package com.taldaria.wazirx.views.login.forgot_password

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextInputView
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView2
import unnamed.BlendModeMapper
import unnamed.CommonUtils2
import unnamed.InrWarning
import unnamed.ErrorInfo
import unnamed.ListenerMarker
import unnamed.NamedValue2
import unnamed.PasswordConfirmListener
import unnamed.Presenter2
import unnamed.ResetPasswordClickListener
import unnamed.ServiceLocator
import unnamed.StringUtils3
import unnamed.UpdatePasswordBinding
import unnamed.yy2

/**
 * Sets a new password and its confirmation. It needs the "update_password_request_code" extra.
 */
class ConfirmPasswordResetActivity : BaseActivity(),
    ListenerMarker {

    lateinit var binding: UpdatePasswordBinding

    override fun getRootView(): View {
        return binding.o
    }

    override fun getView(): View {
        binding = yy2.b(this, R.layout.activity_update_password) as UpdatePasswordBinding
        return binding.c
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

  /**
   * A presenter is created only when the extra is a String; otherwise this returns null.
   */
  override fun createPresenter(savedInstanceState: Bundle?): Presenter2<*>? = (intent.extras?.getSerializable("update_password_request_code") as? String)?.let {
        NamedValue2(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() does not end onCreate, so the setup below still runs when the code is missing.
        if ((intent.extras?.getSerializable("update_password_request_code") as? String) == null) {
            finish()
        }

        binding.r.setOnClickListener(ResetPasswordClickListener(this, 0))
        binding.q.setOnClickListener(ResetPasswordClickListener(this, 1))

        // Each field gets a single "required" rule with its own empty-field message.
        val validationsPassword = arrayListOf<ErrorInfo>()
        val kycPAN = ErrorInfo()
        kycPAN.type = "required"
        kycPAN.message = getString(R.string.field_empty_reset_password)
        validationsPassword.add(kycPAN)

        val validationsConfirmPassword = arrayListOf<ErrorInfo>()
        val errorUserName = ErrorInfo()
        errorUserName.type = "required"
        errorUserName.message = getString(R.string.field_empty_reset_confirm_password)
        validationsConfirmPassword.add(errorUserName)

        binding.n.validations = validationsPassword
        binding.k.validations = validationsConfirmPassword

        // Both fields start with the secure_entry_off icon. Each has its own
        // PasswordConfirmListener bound to that field.
        updateSecureEntry(false, binding.n)
        binding.n.drawableClickListener = PasswordConfirmListener(binding.n, this)
        updateSecureEntry(false, binding.k)
        binding.k.drawableClickListener = PasswordConfirmListener(binding.k, this)
    }

    override fun updateAppearance() {
        super.updateAppearance()

        binding.q.setTextColor(BackgroundStyler.resolveThemeColor(binding.q.context, R.attr.main_text_primary))
        binding.n.inputEditText?.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.n.inputLayout?.boxStrokeColorStateList =
            BlendModeMapper.getColorStateList(this, R.color.layout_view_selector)
        binding.n.inputLayout?.defaultHintTextColor = hintColorStateList
        // Both selection and insertion action modes use the same InrWarning callback. The !!
        // throws if inputEditText is null, unlike the ?. calls around it.
        binding.n.inputEditText!!.customSelectionActionModeCallback = InrWarning.actionModeCallback
        binding.n.inputEditText!!.customInsertionActionModeCallback = InrWarning.actionModeCallback

        binding.k.inputEditText?.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.k.inputLayout?.boxStrokeColorStateList =
            BlendModeMapper.getColorStateList(this, R.color.layout_view_selector)
        binding.k.inputLayout?.defaultHintTextColor = hintColorStateList
        // The same callbacks are set on the confirmation field.
        binding.k.inputEditText!!.customSelectionActionModeCallback = InrWarning.actionModeCallback
        binding.k.inputEditText!!.customInsertionActionModeCallback = InrWarning.actionModeCallback

        binding.p.setTextColor(BackgroundStyler.resolveThemeColor(binding.p.context, R.attr.main_text_primary))
        binding.l.setTextColor(BackgroundStyler.resolveThemeColor(binding.l.context, R.attr.main_text_secondary))
        binding.r.setTextColor(BackgroundStyler.resolveThemeColor(binding.r.context, R.attr.brand_alt_text_onPrimary))
        binding.r.background = binding.r.context.getDrawable(R.drawable.button_highlighted)

        binding.o.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        BackgroundStyler.applyBackgroundColor(binding.r, R.attr.brand_bg_primary)

        binding.p.setTextAppearance(R.style.heading_3_bold)
        binding.l.setTextAppearance(R.style.base_regular)
        binding.r.setTextAppearance(R.style.large_bold)

        binding.n.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.n.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)

        binding.k.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.k.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)

    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.r.setText(R.string.reset_password_verify_action)
        binding.p.setText(R.string.reset_password_title)
        binding.l.setText(R.string.reset_password_desc)
        binding.n.inputLayout?.hint = getString(R.string.new_password)
        binding.k.inputLayout?.hint = getString(R.string.confirm_password)
    }

    /**
     * The layout comes from getView through the binding, so no resource id is given here.
     */
    override fun getLayoutResourceId(): Int {
        return -1
    }

    /**
     * A new ColorStateList is built and the theme colours are looked up on every read. Focused
     * hints use brand_bg_primary and all other states use main_text_tertiary.
     */
    val hintColorStateList: ColorStateList
        get() = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),  // Color when focused
                intArrayOf()
            ),
            intArrayOf(
                CommonUtils2.getThemeColor(
                    theme,
                    ServiceLocator.current().themeResId,
                    intArrayOf(R.attr.brand_bg_primary),
                    0,
                    0
                ),
                CommonUtils2.getThemeColor(
                    theme,
                    ServiceLocator.current().themeResId,
                    intArrayOf(R.attr.main_text_tertiary),
                    0,
                    0
                )
            )
        )

    /**
     * Picks the icon by name from isSecure, tints it with colorTitle and then puts the caret at
     * the end of the text in both cases.
     */
    fun updateSecureEntry(isSecure: Boolean, view: TextInputView) {
        if (isSecure) {
            view.loadIcon(
                "secure_entry_on",
                StringUtils3.getThemeColor(
                    theme,
                    ServiceLocator.current().themeResId,
                    intArrayOf(R.attr.colorTitle),
                    0,
                    0
                )
            )
        } else {
            view.loadIcon(
                "secure_entry_off",
                StringUtils3.getThemeColor(
                    theme,
                    ServiceLocator.current().themeResId,
                    intArrayOf(R.attr.colorTitle),
                    0,
                    0
                )
            )
        }
        // Runs after either icon change.
        view.moveCursorToEnd()
    }

    companion object{
        const val defaultFlags: Int = 0

    }
}
