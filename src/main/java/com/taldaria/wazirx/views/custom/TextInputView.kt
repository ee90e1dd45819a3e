/*
 * Wraps a Material text input as a KYC form field. The constructor inflates the layout and wires
 * focus, text-watch and input-filter hooks. It reads XML attributes, falling back to the field
 * defaults, then builds an EditTextField from title, type and key and passes it to setupField.
 * setupField can also be called later: it records the field, sets hint and value, maps the type
 * string to input and line settings, shows any stored error and locks a non-editable field. Losing
 * focus runs validate, and setError fills min/max placeholders from the field's properties.
 */
package com.taldaria.wazirx.views.custom

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.EditTextField
import unnamed.ErrorInfo
import unnamed.FieldValidation
import unnamed.ErrorReporter
import unnamed.FieldInputFilter
import unnamed.FieldTextWatcher
import unnamed.IconLoadCallback
import unnamed.IconResolver
import unnamed.IconResources
import unnamed.KycFieldView
import unnamed.TextFormatUtils
import unnamed.TextInputViewBinding
import unnamed.RightDrawableTouchListener

class TextInputView @JvmOverloads constructor(
    private val context: Context, attrs: AttributeSet? = null
) : KycFieldView(context, attrs), View.OnFocusChangeListener {

    private lateinit var binding: TextInputViewBinding

    private var title: String? = "Test"
    private var type: String? = "TEXT_FIELD"
    private var key: String? = "Test"
    /**
     * Whole-pixel default: 14 times scaledDensity, truncated, so a scaledDensity of 2.0 gives 28f;
     * an XML fieldFontSize dimension replaces it.
     */
    private var fontSize: Float =
        (14f * context.resources.displayMetrics.scaledDensity).toInt().toFloat()
    private var backgroundColor: Int = resources.getColor(R.color.widget_header_background)
    private var fontStyle: String? = "normal"
    private var gravity: String? = "center"
    private var borderColor: Int = resources.getColor(R.color.widget_header_background)
    private var strokeWidth: Float =
        (2f * context.resources.displayMetrics.scaledDensity).toInt().toFloat()
    private var strokeColor: Int = resources.getColor(R.color.widget_header_background)
    /**
     * Converted from dp without truncation as 4 * densityDpi / 160, giving 4f at 160 dpi and 12f
     * at 480 dpi.
     */
    private var padding: Float =
        4f * context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT

    /**
     * Null until the constructor creates one; setupField replaces it with whatever field it is
     * given.
     */
    var edittextField: EditTextField? = null

    enum class Side { TOP, BOTTOM, LEFT, RIGHT }

    /**
     * Each assignment installs a new RightDrawableTouchListener on the edit text, so binding must
     * already be initialized, which holds once construction has finished.
     */
    var drawableClickListener: TextInputListener? = null
        set(viewListener) {
            field = viewListener
            binding.inputEditText
                .setOnTouchListener(RightDrawableTouchListener(this))
        }

    init {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val rootView: View =
            layoutInflater.inflate(R.layout.view_custom_textinput, null, false)
        val inputEditText: TextInputEditText? =
            rootView.findViewById(R.id.input_edit_text)
        val inputLayout: TextInputLayout? = rootView.findViewById(R.id.input_layout)
        // Both views are required; the log names the edit text ID if it is missing, otherwise the
        // layout ID, and construction then aborts.
        if (inputEditText == null || inputLayout == null) {
            ErrorReporter.logError("Missing required view with ID: " + rootView.resources.getResourceName(
                if (inputEditText == null) R.id.input_edit_text else R.id.input_layout
            ))
            throw NullPointerException()
        } else {
            binding = TextInputViewBinding(
                rootView as LinearLayout,
                inputEditText,
                inputLayout,
                1
            )
            super<KycFieldView>.addView(binding.root)
            // edittextField has not been assigned yet at this point, so this passes null.
            binding.inputEditText
                .setError(edittextField?.error)
            binding.inputEditText
                .setOnFocusChangeListener(this)
            binding.inputEditText
                .addTextChangedListener(FieldTextWatcher(this))
            // setupField replaces this whole array for ALL_CAP_TEXT_FIELD, which drops
            // FieldInputFilter.
            binding.inputEditText
                .setFilters(arrayOf<InputFilter>(FieldInputFilter()))

            // Get attributes from the XML.
            val attributes: TypedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.TextInputView, 0, 0)
            // Clears the text first, so when fieldText is blank the fallback below writes back an
            // empty string.
            setText("")
            // A blank or empty XML string keeps the field's default.
            title = if (TextFormatUtils.isBlankOrEmpty(attributes.getString(R.styleable.TextInputView_fieldTitle))
            ) title else attributes.getString(R.styleable.TextInputView_fieldTitle)
            type = if (TextFormatUtils.isBlankOrEmpty(attributes.getString(R.styleable.TextInputView_fieldType))
            ) type else attributes.getString(R.styleable.TextInputView_fieldType)
            key = if (TextFormatUtils.isBlankOrEmpty(attributes.getString(R.styleable.TextInputView_fieldKey))
            ) key else attributes.getString(R.styleable.TextInputView_fieldKey)
            if (!TextFormatUtils.isBlankOrEmpty(attributes.getString(R.styleable.TextInputView_fieldHelperText))
            ) binding.inputLayout.helperText = attributes.getString(R.styleable.TextInputView_fieldHelperText)
            if (!TextFormatUtils.isBlankOrEmpty(attributes.getString(R.styleable.TextInputView_fieldHint))
            ) binding.inputLayout.placeholderText = attributes.getString(R.styleable.TextInputView_fieldHint)
            // Dimension and color attributes keep the current field value when the XML does not
            // set them.
            fontSize = attributes.getDimension(R.styleable.TextInputView_fieldFontSize, fontSize)
            backgroundColor =
                attributes.getColor(R.styleable.TextInputView_fieldBackgroundColor, backgroundColor)
            fontStyle = if (TextFormatUtils.isBlankOrEmpty(attributes.getString(R.styleable.TextInputView_fieldFontStyle))
            ) fontStyle else attributes.getString(R.styleable.TextInputView_fieldFontStyle)
            gravity = if (TextFormatUtils.isBlankOrEmpty(attributes.getString(R.styleable.TextInputView_fieldGravity))
            ) gravity else attributes.getString(R.styleable.TextInputView_fieldGravity)
            borderColor = attributes.getColor(R.styleable.TextInputView_fieldBorderColor, borderColor)
            strokeWidth = attributes.getDimension(R.styleable.TextInputView_fieldStrokeWidth, strokeWidth)
            strokeColor = attributes.getColor(R.styleable.TextInputView_fieldStrokeColor, strokeColor)
            padding = attributes.getDimension(R.styleable.TextInputView_fieldPadding, padding)
            setText(
                if (TextFormatUtils.isBlankOrEmpty(
                        attributes.getString(R.styleable.TextInputView_fieldText)
                    )
                ) getText() else attributes.getString(R.styleable.TextInputView_fieldText)
            )
            // Only title, type and key reach the model; the styling values read above stay in this
            // view's own fields.
            edittextField = EditTextField()
            edittextField?.title = title
            edittextField?.type = type
            edittextField?.key = key

            binding.inputEditText.setTextAppearance(R.style.large_semi_bold)
            edittextField?.let { setupField(it) }
            // Recycled only after the last attribute read, since the TypedArray cannot be used
            // afterwards.
            attributes.recycle()
        }
    }

    /**
     * Returns an empty string rather than null when the field is empty.
     */
    override fun getText(): String? {
        return binding.inputEditText.text.toString()
    }

    override fun setText(value: String?) {
        binding.inputEditText.setText(value)
    }

    /**
     * Returns true when the text is now shown and false when it is masked. Any method other than
     * the password one, including none, counts as shown, so on a plain field the first call masks
     * the text and returns false.
     */
    fun togglePasswordVisibility(): Boolean {
        return if (binding.inputEditText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            binding.inputEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            true
        } else {
            binding.inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance())
            false
        }
    }

    /**
     * bindField gets the incoming field before it becomes this view's model; every later step
     * reads this.edittextField.
     */
    fun setupField(editTextField: EditTextField) {
        bindField(editTextField)
        this.edittextField = editTextField
        binding.inputLayout.setHint(editTextField.title)
        // A null value leaves the current text untouched.
        if (this.edittextField?.value != null) {
            setText(this.edittextField!!.value)
        }
        if (this.edittextField?.type != null) {
            // Type strings that match no branch keep the current input settings. TEXT_AREA is the
            // only multi-line type: it shows at least five lines, with text anchored to the top.
            when (this.edittextField?.type) {
                "TEXT_FIELD" -> {
                    binding.inputEditText.maxLines = 1
                    binding.inputEditText.inputType = InputType.TYPE_CLASS_TEXT
                    binding.inputEditText.isSingleLine = true
                }
                "NUMBER_FIELD" -> {
                    binding.inputEditText.maxLines = 1
                    binding.inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
                    binding.inputEditText.isSingleLine = true
                }
                "EMAIL_TEXT_FIELD" -> {
                    binding.inputEditText.maxLines = 1
                    binding.inputEditText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    binding.inputEditText.isSingleLine = true
                }
                "PASSWORD_TEXT_FIELD" -> {
                    binding.inputEditText.maxLines = 1
                    binding.inputEditText.isSingleLine = true
                    binding.inputEditText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                "ALL_CAP_TEXT_FIELD" -> {
                    binding.inputEditText.maxLines = 1
                    binding.inputEditText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    binding.inputEditText.isSingleLine = true
                    // This is now the only filter.
                    binding.inputEditText.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                }
                "TEXT_AREA" -> {
                    binding.inputEditText.inputType = InputType.TYPE_CLASS_TEXT
                    binding.inputEditText.minLines = 5
                    binding.inputEditText.gravity = Gravity.TOP
                    binding.inputEditText.isSingleLine = false
                }
            }
        }

        if (this.edittextField?.error != null) {
            setError(this.edittextField?.error)
        }

        // Locks the field only when editable is explicitly false; null properties or a null
        // editable leave it editable. The lowered alpha marks it as read-only.
        if(this.edittextField?.properties != null && this.edittextField?.properties?.editable == false){
            inputEditText.apply {
                inputType = InputType.TYPE_NULL
                alpha = 0.6f
                isFocusable = false
                isFocusableInTouchMode = false
                isCursorVisible = false
                isLongClickable = false
                setTextIsSelectable(false)
            }
        }
    }

    /**
     * Acts on the layout only; the edit text's own enabled state is not set here.
     */
    override fun setEnable(b: Boolean) {
        binding.inputLayout.setEnabled(b)
        binding.inputLayout.setClickable(b)
    }

    /**
     * Validation runs only when focus leaves the field, not on each keystroke.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validate()
        }
    }

    /**
     * Null keeps the current error; clearError hides it. Only one placeholder kind is replaced,
     * and MIN_NUMBER wins, so a MAX_NUMBER token in the same text stays. Example: "At least
     * #{MIN_NUMBER}" with minNumber 18 shows "At least 18"; without properties the token becomes
     * empty.
     */
    override fun setError(errortext: String?) {
        if (errortext == null) {
            return
        }
        var tempText = errortext
        if (tempText.contains("#{MIN_NUMBER}")) {
            tempText = tempText.replace(
                "#{MIN_NUMBER}",
                if (this.edittextField?.properties != null) this.edittextField?.properties?.minNumber.toString() else ""
            )
        } else if (tempText.contains("#{MAX_NUMBER}")) {
            tempText = tempText.replace(
                "#{MAX_NUMBER}",
                if (this.edittextField?.properties != null) this.edittextField?.properties?.maxNumber.toString() else ""
            )
        }
        binding.inputLayout.error = tempText
        // Shows the message without the layout's error icon.
        binding.inputLayout.errorIconDrawable = null
    }


    val inputEditText: TextInputEditText
        get() = binding.inputEditText

    val inputLayout: TextInputLayout
        get() = binding.inputLayout

    /**
     * Turns off error display instead of just blanking the message.
     */
    override fun clearError() {
        binding.inputLayout.isErrorEnabled = false
    }

    /**
     * Replaces any earlier rules and stores nothing while edittextField is null.
     */
    fun setValidations(validations: ArrayList<ErrorInfo>) {
        // The screens build their rules as ErrorInfo; the field keeps them as FieldValidation.
        edittextField?.validations = validations.map {
            FieldValidation().apply {
                type = it.type
                message = it.message
                pattern = it.expression
                checkPoints = it.checkPoints
            }
        }
    }

    /**
     * Falls back to 0 when the field, its properties or the value is missing; getMaxNumber does
     * the same.
     */
    override fun getMinNumber(): Int {
        return edittextField?.properties?.minNumber ?: 0
    }

    override fun getMaxNumber(): Int {
        return edittextField?.properties?.maxNumber ?: 0
    }

    fun moveCursorToEnd() {
        // Returns early when the editable is null; otherwise places the caret after the last
        // character.
        val end: Int = binding.inputEditText!!.text?.length?: return
        binding.inputEditText.setSelection(end)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * Resolves the named png icon for the view's context and shows it on the view;
         * the optional color is handed to the load callback.
         */
        @JvmStatic
        fun loadIcon(
            view: TextInputView,
            logoIconName: String?,
            tintColor: Int?
        ) {
            IconResolver.show(
                view,
                IconResolver.resolve(
                    view.context,
                    logoIconName,
                    IconResources.png,
                    null
                ),
                null,
                IconLoadCallback(
                    9,
                    tintColor,
                    view
                )
            )
        }
    }
}
