/*
 * Builds the second step of sending a gift, where the user enters a receiver email and an optional
 * note. In onCreate it builds both input fields in code, attaches their validation rules and live
 * validation watchers, and fills them from the saved step data. It then adds them to the form
 * layout and wires the toolbar and next buttons. Theme colours and text styles are applied in
 * updateAppearance, which the base screen may call before the fields exist, so that method returns
 * early until onCreate has created them. The window insets pad the toolbar at the top and the
 * button bar at the bottom.
 */
package com.taldaria.wazirx.views.gifts.send

import androidx.databinding.DataBindingUtil
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.EditTextField
import com.taldaria.wazirx.views.custom.TextInputView
import unnamed.BackgroundStyler
import unnamed.BaseView2
import unnamed.CommonUtils2
import unnamed.FieldValidation
import unnamed.GiftStepActivity
import unnamed.PressScaleTouchListener
import unnamed.SendGiftReceiverClickListener
import unnamed.ServiceLocator
import unnamed.ToolbarFormBinding
import unnamed.ValidationWatcher
import androidx.core.graphics.Insets

class SendGiftToActivity : GiftStepActivity() {

    companion object {
        const val NO_STEP = 0
    }

    /**
     * Set in getView, so any method that reads it depends on getView having inflated the layout
     * first.
     */
    lateinit var binding: ToolbarFormBinding
    
    /**
     * Each TextInputView is paired with the EditTextField that holds its type and validation
     * rules, and setupField links the two.
     */
    lateinit var emailField: TextInputView
    lateinit var email: EditTextField

    lateinit var noteField: TextInputView
    lateinit var note: EditTextField

    override fun getView(): View {
        binding = DataBindingUtil.setContentView<ToolbarFormBinding>(this, R.layout.activity_send_gift_to)
        return binding.root
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    /**
     * Returns -1 because getView inflates the layout through data binding.
     */
    override fun getLayoutResourceId(): Int = -1

    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Build email field
        email = EditTextField()
        emailField = TextInputView(this)
        val emailValidations = ArrayList<FieldValidation>()
        val emailInvalidError = getString(com.taldaria.wazirx.R.string.gift_email_invalid_error)
        emailValidations.add(FieldValidation().apply {
            type = "regex"
            regex = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$"
            message = emailInvalidError
        })
        
        // The "required" rule is what rejects an empty email, since the regex rule carries a
        // separate invalid-format message.
        val emailEmptyError = getString(com.taldaria.wazirx.R.string.gift_email_empty_error)
        emailValidations.add(FieldValidation().apply {
            type = "required"
            message = emailEmptyError
        })
        
        email.setValidations(emailValidations)
        email.type = "TEXT_FIELD"
        emailField.setupField(email)

        emailField.inputEditText?.setTextSize(14f)
        emailField.inputEditText?.hint = getString(com.taldaria.wazirx.R.string.gift_email_hint_large)
        emailField.inputLayout?.isExpandedHintEnabled = false
        emailField.inputLayout?.hint = getString(com.taldaria.wazirx.R.string.gift_email_hint)
        emailField.inputLayout?.helperText = getString(com.taldaria.wazirx.R.string.gift_email_helper)
        // The watcher is given the field it belongs to, so each keystroke is checked against that
        // field's own rules.
        emailField.inputEditText?.addTextChangedListener(ValidationWatcher().apply { inputView = emailField })

        // Restores the email from earlier step data. If the stored value is not a String, the cast
        // throws, the exception is only logged, and the field stays as built.
        try {
            val value = stepData?.map?.get("receiverEmail")
            emailField.setText(value as String?)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Fields appear in the order they are added, so the email sits above the note.
        binding.fieldsContainer.addView(emailField)

        // Build note field
        note = EditTextField()
        noteField = TextInputView(this)
        val noteValidations = ArrayList<FieldValidation>()
        val noteTooLargeError = getString(com.taldaria.wazirx.R.string.gift_note_too_large_error)
        noteValidations.add(FieldValidation().apply {
            type = "max_length"
            message = noteTooLargeError
            // Length 256 is the limit the max_length rule enforces for the note. The note has no
            // required rule, so an empty note is allowed.
            length = 256
        })
        note.setValidations(noteValidations)
        note.type = "TEXT_AREA"
        noteField.setupField(note)

        noteField.inputEditText?.setTextSize(14f)
        noteField.inputEditText?.hint = getString(com.taldaria.wazirx.R.string.gift_note_hint_large)
        noteField.inputLayout?.isExpandedHintEnabled = false
        noteField.inputLayout?.hint = getString(com.taldaria.wazirx.R.string.gift_note_hint)
        noteField.inputLayout?.helperText = getString(com.taldaria.wazirx.R.string.gift_note_helper)
        noteField.inputEditText?.addTextChangedListener(ValidationWatcher().apply { inputView = noteField })

        try {
            val value = stepData?.map?.get("message")
            noteField.setText(value as String?)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.fieldsContainer.addView(noteField)

        // Setup button listeners
        binding.nextButton.setOnClickListener(SendGiftReceiverClickListener(this, 0))
        // All three buttons share one listener class, and the number tells it which button was
        // pressed: 0 for next, 1 for close and 2 for back.
        binding.toolbarCloseButton.setOnClickListener(SendGiftReceiverClickListener(this, 1))
        binding.toolbarBackButton.setOnClickListener(SendGiftReceiverClickListener(this, 2))
        // Only next and close get the press-scale effect; the back button does not.
        binding.nextButton.setOnTouchListener(PressScaleTouchListener())
        binding.toolbarCloseButton.setOnTouchListener(PressScaleTouchListener())
        // The fields exist only now; the base screen styled the rest in its onCreate.
        updateAppearance()
    }

    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        // Only the top padding takes insets.top. The other sides keep their current values, so
        // repeated calls do not add up.
        binding.toolbar.setPadding(
            binding.toolbar.paddingLeft,
            insets.top,
            binding.toolbar.paddingRight,
            binding.toolbar.paddingBottom
        )
        // Only the bottom padding takes insets.bottom. The other sides keep the padding from the
        // layout.
        binding.bottomButtonContainer.setPadding(
            binding.bottomButtonContainer.paddingLeft,
            binding.bottomButtonContainer.paddingTop,
            binding.bottomButtonContainer.paddingRight,
            insets.bottom
        )
        return true
    }

    /**
     * Runs the base text setup first, then sets this screen's titles and button labels from string
     * resources.
     */
    public override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.toolbarTitle.setText(com.taldaria.wazirx.R.string.send_gift_to_title)
        binding.toolbarCloseButton.setText(com.taldaria.wazirx.R.string.close)
        binding.nextButton.setText(com.taldaria.wazirx.R.string.next)
    }

    /**
     * The base implementation runs first, so the colours and styles set here override whatever it
     * applied.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        binding.toolbarTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, com.taldaria.wazirx.R.attr.main_navigation_onNavigation))
        binding.toolbarBackButton.setTextColor(BackgroundStyler.resolveThemeColor(this, com.taldaria.wazirx.R.attr.main_navigation_onNavigation))
        binding.toolbarCloseButton.setTextColor(BackgroundStyler.resolveThemeColor(this, com.taldaria.wazirx.R.attr.brand_text_primary))
        binding.nextButton.setTextColor(BackgroundStyler.resolveThemeColor(this, com.taldaria.wazirx.R.attr.brand_text_onPrimary))
        binding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, com.taldaria.wazirx.R.attr.main_navigation_bg))
        binding.scrollView.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, com.taldaria.wazirx.R.attr.main_bg_surface))
        binding.bottomButtonContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, com.taldaria.wazirx.R.attr.main_bg_primary))
        binding.toolbarTitle.setTextAppearance(com.taldaria.wazirx.R.style.heading_5_bold)
        binding.toolbarCloseButton.setTextAppearance(com.taldaria.wazirx.R.style.base_regular)
        binding.nextButton.setTextAppearance(com.taldaria.wazirx.R.style.large_bold)
        BackgroundStyler.applyBackgroundColor(binding.nextButton, com.taldaria.wazirx.R.attr.colorAccentDark)
        // Guards against the call that the base onCreate makes before the fields exist. Reading
        // the lateinit fields then would throw UninitializedPropertyAccessException. Checking
        // emailField alone is enough because onCreate creates it before noteField.
        if (!::emailField.isInitialized) return
        emailField.inputEditText?.setTextAppearance(com.taldaria.wazirx.R.style.large_semi_bold)
        // Both entries of the hint colour list are the same theme colour, so the hint does not
        // change colour when the field gains focus.
        emailField.inputEditText?.setHintTextColor(createHintColors())
        emailField.inputEditText?.setTextColor(BackgroundStyler.resolveThemeColor(this, com.taldaria.wazirx.R.attr.main_text_primary))
        emailField.inputLayout?.setHintTextAppearance(com.taldaria.wazirx.R.style.small_semi_bold)
        emailField.inputLayout?.setBoxStrokeColorStateList(createEmailBoxStrokeColors())
        emailField.inputLayout?.setDefaultHintTextColor(createEmailBoxStrokeColors())
        emailField.inputLayout?.setHelperTextColor(createEmailBoxStrokeColors())
        noteField.inputEditText?.setTextAppearance(com.taldaria.wazirx.R.style.large_semi_bold)
        noteField.inputEditText?.setHintTextColor(createHintColors())
        noteField.inputEditText?.setTextColor(BackgroundStyler.resolveThemeColor(this, com.taldaria.wazirx.R.attr.main_text_primary))
        noteField.inputLayout?.setHintTextAppearance(com.taldaria.wazirx.R.style.small_semi_bold)
        // The note field reuses the email's colour lists, so both fields share the same stroke,
        // hint and helper colours.
        noteField.inputLayout?.setBoxStrokeColorStateList(createEmailBoxStrokeColors())
        noteField.inputLayout?.setDefaultHintTextColor(createEmailBoxStrokeColors())
        noteField.inputLayout?.setHelperTextColor(createEmailBoxStrokeColors())
    }

    /**
     * CommonUtils2 resolves each colour from the theme resource id held by ServiceLocator, which
     * is read again on every call.
     */
    fun createHintColors(): ColorStateList {
        val colors = intArrayOf(
            CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0),
            CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0)
        )
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf()
        )
        return ColorStateList(states, colors)
    }

    /**
     * ColorStateList uses the first state set that matches. The empty array matches every state,
     * so the focused entry must stay first. A focused field gets brand_text_primary, and any other
     * field gets main_text_secondary.
     */
    fun createEmailBoxStrokeColors(): ColorStateList {
        val colors = intArrayOf(
            CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.brand_text_primary), 0, 0),
            CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0)
        )
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf()
        )
        return ColorStateList(states, colors)
    }
}
