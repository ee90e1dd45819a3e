/*
 * Runs the screen where the user sets a new password after a reset. It depends on the
 * "update_password_request_code" extra: createPresenter builds a ConfirmPasswordResetPresenter
 * only when that extra is a String, and onCreate finishes the activity when it is not. Setup gives
 * each password field a "required" validation and an eye-icon listener, and wires the update and
 * back buttons to ResetPasswordClickListener by integer code. updateAppearance and
 * updateTextAppearance then theme the inputs, texts and button.
 */
package com.taldaria.wazirx.views.login.forgot_password

import androidx.databinding.DataBindingUtil
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextInputView
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView2
import androidx.appcompat.content.res.AppCompatResources
import unnamed.CommonUtils2
import unnamed.InrWarning
import unnamed.ErrorInfo
import unnamed.ListenerMarker
import unnamed.ConfirmPasswordResetPresenter
import unnamed.PasswordConfirmListener
import unnamed.Presenter2
import unnamed.ResetPasswordClickListener
import unnamed.ServiceLocator
import unnamed.StringUtils3
import unnamed.UpdatePasswordBinding

class ConfirmPasswordResetActivity : BaseActivity(),
    ListenerMarker {

    /**
     * Assigned only in getView, so reading it before getView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: UpdatePasswordBinding

    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun getView(): View {
        binding = DataBindingUtil.setContentView<UpdatePasswordBinding>(this, R.layout.activity_update_password)
        return binding.root
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

  /**
   * The safe cast gives null when the extra is missing or is not a String, and the activity then
   * gets no presenter.
   */
  override fun createPresenter(savedInstanceState: Bundle?): Presenter2? = (intent.extras?.getSerializable("update_password_request_code") as? String)?.let {
        ConfirmPasswordResetPresenter(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish only schedules the activity to close, so the rest of onCreate still runs in this
        // call.
        if ((intent.extras?.getSerializable("update_password_request_code") as? String) == null) {
            finish()
        }

        // Code 0 selects the update action and code 1 the back action inside the shared listener
        // class.
        binding.updateButton.setOnClickListener(ResetPasswordClickListener(this, 0))
        binding.toolbarBackButton.setOnClickListener(ResetPasswordClickListener(this, 1))

        // Each field gets a list holding one rule of type "required", whose message is shown for
        // an empty field. Because the setter takes a list, more rules can be added to it.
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

        binding.newPasswordInput.setValidations(validationsPassword)
        binding.confirmPasswordInput.setValidations(validationsConfirmPassword)

        // Both fields start with the "secure_entry_off" icon. The listener gets the input view and
        // this activity, so it can act on the field whose icon was tapped.
        updateSecureEntry(false, binding.newPasswordInput)
        binding.newPasswordInput.drawableClickListener = PasswordConfirmListener(binding.newPasswordInput, this)
        updateSecureEntry(false, binding.confirmPasswordInput)
        binding.confirmPasswordInput.drawableClickListener = PasswordConfirmListener(binding.confirmPasswordInput, this)
    }

    override fun updateAppearance() {
        super.updateAppearance()

        binding.toolbarBackButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.toolbarBackButton.context, R.attr.main_text_primary))
        binding.newPasswordInput.inputEditText?.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.newPasswordInput.inputLayout?.setBoxStrokeColorStateList(
            AppCompatResources.getColorStateList(this, R.color.layout_view_selector))
        // hintColorStateList is a computed property, so each field gets its own new ColorStateList
        // built from the current theme.
        binding.newPasswordInput.inputLayout?.defaultHintTextColor = hintColorStateList
        // Unlike the ?. calls around it, !! throws NullPointerException when inputEditText is
        // null. The same callback is set for both selection and insertion action modes.
        binding.newPasswordInput.inputEditText!!.customSelectionActionModeCallback = InrWarning.actionModeCallback
        binding.newPasswordInput.inputEditText!!.customInsertionActionModeCallback = InrWarning.actionModeCallback

        binding.confirmPasswordInput.inputEditText?.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.confirmPasswordInput.inputLayout?.setBoxStrokeColorStateList(
            AppCompatResources.getColorStateList(this, R.color.layout_view_selector))
        binding.confirmPasswordInput.inputLayout?.defaultHintTextColor = hintColorStateList
        binding.confirmPasswordInput.inputEditText!!.customSelectionActionModeCallback = InrWarning.actionModeCallback
        binding.confirmPasswordInput.inputEditText!!.customInsertionActionModeCallback = InrWarning.actionModeCallback

        binding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(binding.titleText.context, R.attr.main_text_primary))
        binding.descriptionText.setTextColor(BackgroundStyler.resolveThemeColor(binding.descriptionText.context, R.attr.main_text_secondary))
        binding.updateButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.updateButton.context, R.attr.brand_alt_text_onPrimary))
        // The button_highlighted drawable is set first, and applyBackgroundColor below runs later,
        // so whatever that call does to the background happens last.
        binding.updateButton.background = binding.updateButton.context.getDrawable(R.drawable.button_highlighted)

        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        BackgroundStyler.applyBackgroundColor(binding.updateButton, R.attr.brand_bg_primary)

        binding.titleText.setTextAppearance(R.style.heading_3_bold)
        binding.descriptionText.setTextAppearance(R.style.base_regular)
        binding.updateButton.setTextAppearance(R.style.large_bold)

        binding.newPasswordInput.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.newPasswordInput.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)

        binding.confirmPasswordInput.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.confirmPasswordInput.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)

    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.updateButton.setText(R.string.reset_password_verify_action)
        binding.titleText.setText(R.string.reset_password_title)
        binding.descriptionText.setText(R.string.reset_password_desc)
        binding.newPasswordInput.inputLayout?.hint = getString(R.string.new_password)
        binding.confirmPasswordInput.inputLayout?.hint = getString(R.string.confirm_password)
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    /**
     * A new list is built and both theme colours are looked up again on every read. The focused
     * state is listed first because the empty set matches every state.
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
     * isSecure only chooses the icon name, "secure_entry_on" or "secure_entry_off". Both branches
     * tint the icon with colorTitle.
     */
    fun updateSecureEntry(isSecure: Boolean, view: TextInputView) {
        if (isSecure) {
            TextInputView.loadIcon(view,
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
            TextInputView.loadIcon(view,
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
        // Keeps the cursor at the end of the text once the icon has been swapped.
        view.moveCursorToEnd()
    }

    companion object{
        const val defaultFlags: Int = 0

    }
}
