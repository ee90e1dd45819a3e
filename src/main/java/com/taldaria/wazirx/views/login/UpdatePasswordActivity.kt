/*
 * Collects a new password twice, checks it and hands it to UpdatePasswordPresenter, which is built
 * from the String "request_code" extra of the launching intent. onCreate reads that code, then
 * wires the click listeners and the "required" rules on both fields. The presenter reports back
 * through onResetSuccess or onServiceError, and drives the spinner through showLoading and
 * hideLoading. On success the activity returns RESULT_OK with the server message under
 * "reset_password_response". Tapping the right-hand icon of the new-password field flips masking
 * on both fields at once and swaps the icon to match.
 */
package com.taldaria.wazirx.views.login

import unnamed.ErrorInfo
import databinding.UpdatePasswordBinding
import imaging.ImageLoader
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.taldaria.wazirx.R
import unnamed.BaseActivity
import com.taldaria.wazirx.views.custom.TextInputView
import unnamed.ColorResolver
import j3.c_2
import k3.b_2
import unnamed.PopupState
import ui.DrawableTinter
import unnamed.TextStyler

class UpdatePasswordActivity: BaseActivity(), UpdatePasswordPresenter.UpdatePasswordView {

    /**
     * Assigned in getView and read by nearly every other method; as a lateinit property, any read
     * before getView runs throws UninitializedPropertyAccessException.
     */
    lateinit var binding: UpdatePasswordBinding

    /**
     * Holds the "request_code" extra only when it is a String; a missing extra or one of another
     * type leaves it null, and onCreate then calls finish().
     */
    private var requestCode: String? = null

    //region Activity lifecycle

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getView(): View {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_password)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast "as? String" turns a non-String serializable into null instead of throwing
        // ClassCastException.
        requestCode = intent.extras?.getSerializable("request_code") as? String
        if (requestCode == null) {
            finish()
        }
        setupView()
        setupValidations()
    }
    //endregion Activity lifecycle

    //region BaseActivity

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.verifyButton.setText(R.string.confirm)
        binding.title.setText(R.string.reset_password)
        binding.descMessage.setText(R.string.reset_password_instruction)
        // Hints go on the wrapped inputLayout through safe calls, so a TextInputView without a
        // layout keeps its text but gets no hint.
        binding.txtNewPassword.inputLayout?.hint = getString(R.string.new_password)
        binding.confirmNewPassword.inputLayout?.hint = getString(R.string.confirm_new_password)
    }

    override fun updateAppearance() {
        super.updateAppearance()
        // Colours come from theme attributes resolved against a context rather than fixed
        // resources, so each run of this method picks up the current theme.
        binding.txtSubmit.setTextColor(ColorResolver.resolveColor(R.attr.textColorPrimary, binding.txtSubmit.context))
        binding.txtNewPassword.inputEditText?.setTextColor(ColorResolver.resolveColor(R.attr.textColorPrimary, this))
        binding.txtNewPassword.inputLayout?.setBoxStrokeColorStateList(j.a_2.a(this, R.color.edittext_primary_edittext_stroke_theme))
        binding.txtNewPassword.inputLayout?.defaultHintTextColor = createHintColorStateList()
        binding.confirmNewPassword.inputEditText?.setTextColor(ColorResolver.resolveColor(R.attr.textColorPrimary, this))
        binding.confirmNewPassword.inputLayout?.setBoxStrokeColorStateList(j.a_2.a(this, R.color.edittext_primary_edittext_stroke_theme))
        binding.confirmNewPassword.inputLayout?.defaultHintTextColor = createHintColorStateList()
        binding.title.setTextColor(ColorResolver.resolveColor(R.attr.textColorPrimary, binding.title.context))
        binding.descMessage.setTextColor(ColorResolver.resolveColor(R.attr.textColorSecondary, binding.descMessage.context))
        binding.verifyButton.setTextColor(ColorResolver.resolveColor(R.attr.textColorSecondaryInverted, binding.verifyButton.context))
        binding.verifyButton.background = ContextCompat.getDrawable(binding.verifyButton.context, R.drawable.button_accent)
        binding.contentHolder.setBackgroundColor(ColorResolver.resolveColor(R.attr.windowBackground, binding.contentHolder.context))

        // Comes after the background is replaced above, so it acts on the button_accent drawable
        // rather than the previous one.
        ColorResolver.applyTint(binding.verifyButton, R.attr.inputHintColor)

        TextStyler.applyTextStyle(binding.title, R.style.Title1)
        TextStyler.applyTextStyle(binding.descMessage, R.style.Title)
        TextStyler.applyButtonStyle(binding.verifyButton, R.style.Headline)
        binding.txtNewPassword.inputEditText?.let { TextStyler.applyTextStyle(it, R.style.Body1) }
        binding.txtNewPassword.inputLayout?.setHintTextAppearance(R.style.Body3)
        binding.confirmNewPassword.inputEditText?.let { TextStyler.applyTextStyle(it, R.style.Body1) }
        binding.confirmNewPassword.inputLayout?.setHintTextAppearance(R.style.Body3)
    }

    override fun hideLoading() {
        hideProgressView()
    }

    override fun showLoading() {
        // Only verifyButton is passed to showProgressView, so both password fields stay visible
        // while the progress view in layoutProgress is up.
        val viewsToHide = mutableListOf<View>()
        viewsToHide.add(binding.verifyButton)
        showProgressView(binding.layoutProgress, viewsToHide, true, ColorResolver.resolveColor(R.attr.inputHintColor, this))
    }
    //endregion BaseActivity

    private fun isInputValid(): Boolean {
        // Both validate() calls run before the condition rather than inside it, so the second
        // field is checked even when the first fails; the && chain would otherwise skip it.
        val validation1 = binding.txtNewPassword.validate()
        val validation2 = binding.confirmNewPassword.validate()

        if (validation1 != null && validation1.isValid
            && validation2 != null && validation2.isValid) {
            // Reached only when both fields pass their rules; for example "abc1" and "abd1" are
            // each non-empty but differ, so the mismatch message is shown and false is returned. A
            // null result from validate() also counts as failure.
            if (binding.txtNewPassword.text == binding.confirmNewPassword.text) {
                return true
            } else {
                showValidationError(getString(R.string.confirm_new_password_does_not_match))
            }
        }
        return false
    }

    private fun createHintColorStateList(): ColorStateList {
        // ColorStateList uses the first state set that matches, and the empty array matches every
        // state, so it must stay last. A focused field gets the hint colour; any other field gets
        // the unfocused stroke colour.
        val states = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf())
        val hintColor = ColorResolver.resolveColor(R.attr.inputHintColor, this)
        val strokeColorUnfocused = ColorResolver.resolveColor(R.attr.editTextStrokeColorUnfocused, this)
        val colors = intArrayOf(hintColor, strokeColorUnfocused)
        return ColorStateList(states, colors)
    }

    private fun setupView() {
        setupListeners()
    }

    private fun setupListeners() {
        binding.verifyButton.setOnClickListener {
            submitPassword()
        }
        binding.txtSubmit.setOnClickListener {
            close()
        }
    }

    private fun setupValidations() {
        // Each field gets only a "required" rule; equality of the two entries is checked
        // separately in isInputValid.
        val newPasswordValidations = mutableListOf<ErrorInfo>()
        val requiredValidation = ErrorInfo()
        requiredValidation.type = "required"
        requiredValidation.message = getString(R.string.password_is_required)
        newPasswordValidations.add(requiredValidation)

        val confirmPasswordValidations = mutableListOf<ErrorInfo>()
        val confirmRequiredValidation = ErrorInfo()
        confirmRequiredValidation.type = "required"
        confirmRequiredValidation.message = getString(R.string.confirm_password_is_required)
        confirmPasswordValidations.add(confirmRequiredValidation)

        binding.txtNewPassword.setValidations(newPasswordValidations)
        binding.confirmNewPassword.setValidations(confirmPasswordValidations)

        setupSecureEntryIcon()
    }

    fun setupSecureEntryIcon() {
        // Loads the masked-state icon and tints it with onPrimary. Only width is tested, so a
        // 96x64 bitmap becomes 48x48 without keeping its aspect ratio, while a 40x80 one is left
        // as is. The click listener is attached here, once the load completes, and nowhere else.
        ImageLoader.load(binding.txtNewPassword.context, "secure_entry_off", null, object: c_2<Drawable>() {
            override fun d(resource: Drawable, transition: b_2<in Drawable>?) {
                var bitmap = DrawableTinter.tint(resource, ColorResolver.resolveColor(R.attr.onPrimary, this@UpdatePasswordActivity), true)
                if (bitmap.width > 48) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, 48, 48, false)
                }
                binding.txtNewPassword.setDrawables(null, null, BitmapDrawable(resources, bitmap), null)
                binding.txtNewPassword.setDrawableClickListener(SecureEntryDrawableListener(this@UpdatePasswordActivity))
            }
            // Nothing is done when the target is cleared; the last icon set stays on the field.
            override fun m(placeholder: Drawable?) {}
        })
    }

    /**
     * isEnabled is the value returned by toggling the new-password field: true loads
     * "secure_entry_on", false loads "secure_entry_off". Unlike setupSecureEntryIcon it leaves the
     * existing click listener in place.
     */
    private fun updateSecureEntry(isEnabled: Boolean) {
        if (isEnabled) {
            ImageLoader.load(binding.txtNewPassword.context, "secure_entry_on", null, object: c_2<Drawable>() {
                override fun d(resource: Drawable, transition: b_2<in Drawable>?) {
                    var bitmap = DrawableTinter.tint(resource, ColorResolver.resolveColor(R.attr.onPrimary, this@UpdatePasswordActivity), true)
                    if (bitmap.width > 48) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 48, 48, false)
                    }
                    binding.txtNewPassword.setDrawables(null, null, BitmapDrawable(resources, bitmap), null)
                }
                override fun m(placeholder: Drawable?) {}
            })
        } else {
            ImageLoader.load(binding.txtNewPassword.context, "secure_entry_off", null, object: c_2<Drawable>() {
                override fun d(resource: Drawable, transition: b_2<in Drawable>?) {
                    var bitmap = DrawableTinter.tint(resource, ColorResolver.resolveColor(R.attr.onPrimary, this@UpdatePasswordActivity), true)
                    if (bitmap.width > 48) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 48, 48, false)
                    }
                    binding.txtNewPassword.setDrawables(null, null, BitmapDrawable(resources, bitmap), null)
                }
                override fun m(placeholder: Drawable?) {}
            })
        }
        // Both fields are refreshed, though only txtNewPassword has its icon replaced in the loads
        // above.
        binding.txtNewPassword.refreshDrawables()
        binding.confirmNewPassword.refreshDrawables()
    }

    //region MVP

    override fun createPresenter(bundle: Bundle?): UpdatePasswordPresenter? {
        (intent.extras?.getSerializable("request_code") as? String)?.let { requestCode ->
            return UpdatePasswordPresenter(requestCode)
        }
        // Returns null when the extra is missing or not a String; the safe call in submitPassword
        // then skips resetPassword.
        return null
    }

    override fun onServiceError(error: PopupState) {
        showWebServiceError(error)
    }
    //endregion MVP

    //region Actions

    private fun submitPassword() {
        // Invalid input stops here, before the keyboard is hidden and before any request is made.
        if (!isInputValid()) {
            return
        }
        hideSoftKeyboard()
        (getPresenter() as UpdatePasswordPresenter?)?.resetPassword(binding.txtNewPassword.text.toString())
    }

    fun close() {
        finish()
    }
    //endregion Actions

    //region Presenter callbacks

    override fun onResetSuccess(message: String?) {
        // The result is set and the activity finished only inside the lambda passed to
        // showSuccessMessage; a null message is still put in the result intent.
        showSuccessMessage(message) {
            val intent = Intent()
            intent.putExtra("reset_password_response", message)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
    //endregion Presenter callbacks

    private class SecureEntryDrawableListener(private val activity:UpdatePasswordActivity) : TextInputView.OnDrawableClickListener {
        /**
         * Taps are ignored; only onDrawableClick with the RIGHT target acts.
         */
        override fun onDrawableTap() {}

        override fun onDrawableClick(target: TextInputView.DrawableTarget) {
            when (target) {
                TextInputView.DrawableTarget.RIGHT -> {
                    // The icon follows the state of the new-password field only. The confirm field
                    // is toggled too, but its result is ignored, so the two stay in step only
                    // while they start in the same state.
                    val isEnabled = activity.binding.txtNewPassword.toggleSecureEntry()
                    activity.binding.confirmNewPassword.toggleSecureEntry()
                    activity.updateSecureEntry(isEnabled)
                }
                else -> {}
            }
        }
    }

    companion object
}
