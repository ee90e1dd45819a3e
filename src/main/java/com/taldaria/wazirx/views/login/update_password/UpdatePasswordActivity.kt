/*
 * Runs the screen where a new password is typed twice after a reset. onCreate rebuilds a
 * ResetPasswordRequest from a JSON string in the intent extra update_password_request and finishes
 * the screen when none can be built. It then sets a required rule on each field, starts both
 * fields with secure entry off, and wires the fields' drawable taps and the update button to their
 * listeners. updateAppearance and updateTextAppearance apply theme colors, text styles and
 * strings, and share createConfirmTintList for the hint color that depends on focus. binding comes
 * from data binding in getView and must exist before onCreate uses it.
 */
package com.taldaria.wazirx.views.login.update_password

import unnamed.ServiceLocator
import androidx.databinding.DataBindingUtil
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.ResetPasswordRequest
import com.taldaria.wazirx.views.custom.TextInputView
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter3
import unnamed.BaseView2
import androidx.appcompat.content.res.AppCompatResources
import unnamed.ErrorInfo
import unnamed.GsonUtils
import unnamed.Presenter2
import unnamed.SecureEntryToggleListener
import unnamed.StringUtils3
import androidx.core.widget.TextViewCompat
import unnamed.ThemeColors
import unnamed.UpdatePasswordBinding
import unnamed.UpdatePasswordSubmitListener
import unnamed.AppSessionManager

class UpdatePasswordActivity : BaseActivity() {
    /**
     * Filled in onCreate from the intent extra; stays null when no request can be built from it.
     */
    var resetPasswordRequest: ResetPasswordRequest? = null
    /**
     * Set only in getView; being lateinit, it throws if read before that.
     */
    lateinit var binding: UpdatePasswordBinding
    override fun getViewInterface(): BaseView2 = this

    // The layout is inflated through data binding in getView()
    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
        return BasePresenter3()
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun getView(): View {
        // DataBindingUtil.setContentView installs the layout as the content and returns the
        // binding in one call.
        binding = DataBindingUtil.setContentView<UpdatePasswordBinding>(
            this,
            R.layout.activity_update_password
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives a null map, which is passed to init unchanged.
        val data = intent.extras?.getString("update_password_request")
        val map = if (data == null) {
            null
        } else {
            GsonUtils.fromJsonMap(data)
        }

        val request = ResetPasswordRequest.init(map)
        if (request != null) {
            resetPasswordRequest = request
        } else {
            // finish only asks the activity to close; the setup below still runs during this call.
            finish()
        }
        /* Password Validations */
        val passwordValidations = ArrayList<ErrorInfo>().apply {
            add(ErrorInfo().apply {
                type = "required"
                message = getString(R.string.field_empty_reset_password)
            })
        }

        /* Confirm Password Validations */
        val confirmPasswordValidations = ArrayList<ErrorInfo>().apply {
            add(ErrorInfo().apply {
                type = "required"
                message = getString(R.string.field_empty_reset_confirm_password)
            })
        }

        // Each field only checks here that it is not empty.
        binding.newPasswordInput.setValidations(passwordValidations)
        binding.confirmPasswordInput.setValidations(confirmPasswordValidations)
        // set password toggle state
        toggleSecureEntry(false, binding.newPasswordInput)
        // Each field starts in the off state set just above, before its tap listener is attached.
        binding.newPasswordInput.drawableClickListener = SecureEntryToggleListener(binding.newPasswordInput, this)
        // set confirm password toggle state
        toggleSecureEntry(false,
            binding.confirmPasswordInput)
        binding.confirmPasswordInput.drawableClickListener = SecureEntryToggleListener(binding.confirmPasswordInput, this)
        // Submitting is handed to UpdatePasswordSubmitListener, which receives this activity.
        binding.updateButton.setOnClickListener(UpdatePasswordSubmitListener(this))
    }

    /**
     * Both password fields get the same text color, stroke selector, hint tint and styles. Text
     * styles for their edit texts go through TextViewCompat.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        binding.headerText.setTextColor(BackgroundStyler.resolveThemeColor(binding.headerText.context, R.attr.main_text_primary))
        binding.newPasswordInput.inputEditText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.newPasswordInput.inputLayout.setBoxStrokeColorStateList(
            AppCompatResources.getColorStateList(this, R.color.layout_view_selector)
        )
        // A fresh ColorStateList is built for each field instead of one shared instance.
        binding.newPasswordInput.inputLayout.defaultHintTextColor = createConfirmTintList()
        binding.confirmPasswordInput.inputEditText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.confirmPasswordInput.inputLayout.setBoxStrokeColorStateList(
            AppCompatResources.getColorStateList(this, R.color.layout_view_selector)
        )
        binding.confirmPasswordInput.inputLayout.defaultHintTextColor = createConfirmTintList()
        binding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(binding.titleText.context, R.attr.main_text_primary))
        binding.descriptionText.setTextColor(BackgroundStyler.resolveThemeColor(binding.descriptionText.context, R.attr.main_text_secondary))
        binding.updateButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.updateButton.context, R.attr.brand_alt_text_onPrimary))
        binding.updateButton.background =
            binding.updateButton.context.getDrawable(R.drawable.button_highlighted)
        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        BackgroundStyler.applyBackgroundColor(binding.updateButton, R.attr.brand_bg_primary)
        binding.titleText.setTextAppearance(R.style.heading_3_bold)
        binding.descriptionText.setTextAppearance(R.style.base_regular)
        binding.updateButton.setTextAppearance(R.style.large_bold)
        TextViewCompat.setTextAppearance(binding.newPasswordInput.inputEditText, R.style.large_semi_bold)
        binding.newPasswordInput.inputLayout.setHintTextAppearance(R.style.small_semi_bold)
        TextViewCompat.setTextAppearance(binding.confirmPasswordInput.inputEditText, R.style.large_semi_bold)
        binding.confirmPasswordInput.inputLayout.setHintTextAppearance(R.style.small_semi_bold)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.titleText.setText(R.string.update_password_title)
        binding.descriptionText.setText(R.string.update_password_desc)
        binding.newPasswordInput.inputLayout.hint = getString(R.string.new_password)
        binding.confirmPasswordInput.inputLayout.hint = getString(R.string.confirm_password)
        binding.updateButton.setText(R.string.update_password_action)
    }

    /**
     * Builds the hint tint: a focused field uses the brand primary color, and every other state
     * uses the tertiary text color, since the empty state set placed last matches anything not
     * caught before it. Both colors are read through the theme resource id from ServiceLocator.
     */
    fun createConfirmTintList(): ColorStateList {
        return ColorStateList(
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
    }

    /**
     * Swaps the field's icon by name: secure_entry_on when states is true, secure_entry_off
     * otherwise. Both are tinted with the theme's colorTitle, and then the cursor moves to the end
     * of the text.
     */
    fun toggleSecureEntry(states: Boolean, view: TextInputView) {
        if (states) {
            TextInputView.loadIcon(
                view,
                "secure_entry_on", StringUtils3.getThemeColor(
                    theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(R.attr.colorTitle),
                    0,
                    0
                )
            )
        } else {
            TextInputView.loadIcon(
                view,
                "secure_entry_off", StringUtils3.getThemeColor(
                    theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(R.attr.colorTitle),
                    0,
                    0
                )
            )
        }
        view.moveCursorToEnd()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
