/*
 * A numeric amount field with minus and plus buttons, a percentage slider, an optional currency
 * picker and an inline error message. The constructor inflates a layout, checks that each required
 * child view exists, and collects the views into a FieldBinding. It then registers itself as text
 * watcher, focus listener and slider listener for those views. Typing calls listener.onError, and
 * slider movement calls listener.onCancel. The `editing` flag keeps programmatic writes to `value`
 * from landing while a text change is in progress. onOverlayShow applies the theme colours, text
 * styles and background.
 */
package com.taldaria.wazirx.views.exchange.futures.myActivity.openPositions.SetTpSl

import unnamed.GeneralUtils
import unnamed.ServiceLocator
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.custom.TradeSlider

import java.math.BigDecimal
import java.util.Locale
import java.util.Timer

import unnamed.BackgroundStyler
import unnamed.Callbacks
import unnamed.DecimalInputFilter
import unnamed.DocCallback
import unnamed.ErrorReporter
import unnamed.FieldBinding
import unnamed.HintSpinnerAdapter
import unnamed.LoadingOverlayLayout
import unnamed.TpSlAmountRepeatPress
import unnamed.SliderListener
import unnamed.ThemeUtils
import unnamed.TouchListenerWrapper
import unnamed.TpSlAmountClickListener
import unnamed.ViewClickListener
import unnamed.ViewFeedback
import unnamed.ViewFinder

/**
 * The class registers itself in init as the TextWatcher and focus listener of the EditText and as
 * the slider's listener, so those interface methods are the entry points for user input.
 */
class FuturesTpSLPositionAmountField(context: Context, attrs: AttributeSet) :
    LoadingOverlayLayout(context, attrs),TextWatcher,View.OnFocusChangeListener,
    SliderListener{

    /**
     * Assigned once at the end of init, which otherwise throws, so it is non-null from then on.
     */
    val binding: FieldBinding?

    var currencies: List<String> = emptyList()
        set(value) {
            field = value
            val binding = binding
            if (binding != null) {
                // A new adapter is built on every assignment, so the spinner always reflects the
                // latest list with the select-currency hint.
                val adapter = HintSpinnerAdapter(context.getString(R.string.select_currency), context, currencies)
                adapter.textColor = resolveThemeColor(adapter.context, R.attr.brand_text_primary)
                adapter.allCaps = true
                binding.currencySpinner?.adapter = adapter
            }
            // No currencies hides both the dot and the dropdown. Exactly one shows its label in
            // Locale.ROOT. More than one makes the dropdown visible and clickable and leaves the
            // dot's visibility as it was.
            if (currencies.isEmpty()) {
                binding?.fieldCurrencyDot?.visibility = View.GONE
                binding?.fieldCurrencyDropdown?.visibility = View.GONE
            } else if (currencies.size == 1) {
                binding?.fieldCurrencyDot?.visibility = View.VISIBLE
                binding?.fieldCurrencyDropdown?.visibility = View.VISIBLE
                if (binding != null) {
                    GeneralUtils.setUpperCaseText(currencies[0], Locale.ROOT, binding.fieldCurrencyLabel)
                }
            } else {
                binding?.fieldCurrencyDropdown?.visibility = View.VISIBLE
                if (binding != null) {
                    // This is the same click handler init attaches when the list already has
                    // several entries at construction time.
                    binding.fieldCurrencyDropdown.setOnClickListener(ViewClickListener(binding, 1))
                }
            }
        }
    var selectedCurrency: String? = null
    var maxAllowedNumber: BigDecimal = BigDecimal.ZERO
    /**
     * Set true in beforeTextChanged and false in afterTextChanged. While it is true, the `value`
     * setter is ignored. listener.onError runs before the flag is cleared, so a `value` write made
     * from inside that callback is dropped.
     */
    var editing = false
    /**
     * Receives onError after every text change in the value field, and onCancel after each slider
     * value change or drag.
     */
    var listener: Callbacks? = null
    var debounceTimer: Timer? = null

    var title: String? = null
        set(value) {
            field = value
            binding?.fieldLabel?.text = value
        }

    var errorMessage: String? = null
        set(value) {
            field = value
            // Null, empty and whitespace-only messages all count as no error and restore the plain
            // background.
            if (value.isNullOrBlank()) {
                binding?.errorView?.visibility = View.GONE
                binding?.errorView?.setText("")
                // The last argument converts 10 dp to pixels with integer division. For example,
                // 480 dpi gives 4800/160 = 30 px, and 420 dpi gives 4200/160 = 26 px after
                // truncation.
                BackgroundStyler.applyBackgroundColors(
                    binding?.fieldBackgroundContainer,
                    R.attr.main_bg_primary_alt,
                    -1,
                    -1,
                    context.resources.displayMetrics.densityDpi * 10 / 160
                )
            } else {
                binding?.errorView?.visibility = View.VISIBLE
                binding?.errorView?.setText(value)
                // This branch also passes the danger colour attribute and a width of one density
                // unit rounded to pixels. For example, a density of 2.625 gives 3.
                BackgroundStyler.applyBackgroundColors(
                    binding?.fieldBackgroundContainer,
                    R.attr.main_bg_primary_alt,
                    R.attr.danger_bg_primary,
                    Math.round(context.resources.displayMetrics.density),
                    context.resources.displayMetrics.densityDpi * 10 / 160
                )
            }
        }

    var walletHidden = true
        set(value) {
            field = value
            // The initializer does not run this setter, so the slider keeps its layout visibility
            // until walletHidden is assigned.
            binding?.fieldSlider?.visibility = if (value) View.GONE else View.VISIBLE
        }

    init{
        // The view is inflated without attaching, so it can be checked and bound first; it is
        // added to this layout at addView below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_futures_tpsl_position_amount_field,this,false)
        // Each required child view must be present in the inflated layout
        (ViewFinder.findChildViewById(view, R.id.amount_available_container) as ConstraintLayout?)
            ?: view.fail(R.id.amount_available_container)
        val amountAvailableLabel = ViewFinder.findChildViewById(view, R.id.amount_available_label) as TextView?
            ?: view.fail(R.id.amount_available_label)
        val amountAvailableValue = ViewFinder.findChildViewById(view, R.id.amount_available_value) as TextView?
            ?: view.fail(R.id.amount_available_value)
        val errorView = ViewFinder.findChildViewById(view, R.id.error_message) as TextView?
            ?: view.fail(R.id.error_message)
        val fieldBackgroundContainer = ViewFinder.findChildViewById(view, R.id.field_background_container) as ConstraintLayout?
            ?: view.fail(R.id.field_background_container)
        (ViewFinder.findChildViewById(view, R.id.field_container) as ConstraintLayout?)
            ?: view.fail(R.id.field_container)
        val fieldCurrencyDot = ViewFinder.findChildViewById(view, R.id.field_currency_dot) as TextViewPlus?
            ?: view.fail(R.id.field_currency_dot)
        val fieldCurrencyDropdown = ViewFinder.findChildViewById(view, R.id.field_currency_dropdown) as LinearLayout?
            ?: view.fail(R.id.field_currency_dropdown)
        val fieldCurrencyLabel = ViewFinder.findChildViewById(view, R.id.field_currency_label) as TextView?
            ?: view.fail(R.id.field_currency_label)
        val fieldLabel = ViewFinder.findChildViewById(view, R.id.field_label) as TextView?
            ?: view.fail(R.id.field_label)
        (ViewFinder.findChildViewById(view, R.id.field_labels_container) as ConstraintLayout?)
            ?: view.fail(R.id.field_labels_container)
        val fieldMinus = ViewFinder.findChildViewById(view, R.id.field_minus) as TextViewPlus?
            ?: view.fail(R.id.field_minus)
        val fieldPercent = ViewFinder.findChildViewById(view, R.id.field_percent) as TextView?
            ?: view.fail(R.id.field_percent)
        val fieldPercentDot = ViewFinder.findChildViewById(view, R.id.field_percent_dot) as TextViewPlus?
            ?: view.fail(R.id.field_percent_dot)
        val fieldPlus = ViewFinder.findChildViewById(view, R.id.field_plus) as TextViewPlus?
            ?: view.fail(R.id.field_plus)
        // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        val fieldSlider = ViewFinder.findChildViewById(view, R.id.field_slider) as TradeSlider?
            ?: view.fail(R.id.field_slider)
        val fieldValue = ViewFinder.findChildViewById(view, R.id.field_value) as EditText?
            ?: view.fail(R.id.field_value)
        val changeLabel = ViewFinder.findChildViewById(view, R.id.change_label) as TextView?
            ?: view.fail(R.id.change_label)
        val changeIcon = ViewFinder.findChildViewById(view, R.id.change_icon) as TextViewPlus?
            ?: view.fail(R.id.change_icon)
        val fieldBinding = FieldBinding(
            root,
            amountAvailableLabel,
            amountAvailableValue,
            errorView,
            fieldBackgroundContainer,
            fieldCurrencyDot,
            fieldCurrencyDropdown,
            fieldCurrencyLabel,
            fieldLabel,
            fieldMinus,
            fieldPercent,
            fieldPercentDot,
            fieldPlus,
            fieldSlider,
            fieldValue,
            changeLabel,
            changeIcon
        )
        // Unlike the views above, the spinner is optional and may be null. This is why the
        // currencies setter reaches it through a safe call.
        fieldBinding.currencySpinner = ViewFinder.findChildViewById(view, R.id.currency_spinner) as Spinner?
        binding = fieldBinding
        addView(root)
        fieldBinding.fieldValue.addTextChangedListener(this)
        fieldBinding.fieldValue.onFocusChangeListener = this
        fieldBinding.fieldMinus.setOnClickListener(TpSlAmountClickListener(this, 0))
        fieldBinding.fieldPlus.setOnClickListener(TpSlAmountClickListener(this, 1))
        fieldBinding.fieldSlider.setSliderListener(this)
        // The minus and plus buttons each get a click listener and a separate touch listener,
        // wrapped in TouchListenerWrapper, with different handlers.
        fieldBinding.fieldMinus.setOnTouchListener(TouchListenerWrapper(TpSlAmountRepeatPress(this)))
        fieldBinding.fieldPlus.setOnTouchListener(TouchListenerWrapper(DocCallback(this,27)))
        fieldBinding.fieldValue.setOnClickListener(ViewClickListener(fieldBinding,0))
        // This reads currencies during construction; the currencies setter attaches the handler
        // when several are assigned later.
        if (currencies.size > 1) {
            fieldBinding.fieldCurrencyDropdown.setOnClickListener(ViewClickListener(fieldBinding,1))
        }
        onOverlayChanged()
    }

    /**
     * Stored on the slider itself. It reads false only when the binding is absent.
     */
    var showPercentageView: Boolean
        get() = binding?.fieldSlider?.getShowPercentageView() ?: false
        set(value) {
            binding?.fieldSlider?.setShowPercentageView(value)
        }

    /**
     * Reads the raw EditText text, with no parsing or validation. Returns an empty string if the
     * binding is absent.
     */
    var value: String
        get() = binding?.fieldValue?.text?.toString() ?: ""
        set(value) {
            if(!editing) {
                binding?.fieldValue?.setText(value)
                // Places the cursor after the new text. For example, setting "12.5" puts the
                // selection at index 4.
                binding?.fieldValue?.setSelection(value.length)
            }
        }

    override fun afterTextChanged(s: Editable?) {
        listener?.onError()
        editing = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        editing = true
    }

    fun hideSecondaryViews() {
        binding?.fieldPercent?.visibility = View.GONE
        binding?.fieldPercentDot?.visibility = View.GONE
    }

    fun setTopLabel(label: String?) {
        binding?.amountAvailableValue?.setText(label)
    }

    /**
     * Replaces the whole filter array, so any filters set in the layout XML are dropped and only
     * the decimal-precision filter remains.
     */
    fun setDecimalLimit(precision: Int) {
        binding?.fieldValue?.filters = arrayOf<InputFilter>(DecimalInputFilter(precision))
    }

    /**
     * Takes an EditorInfo IME option such as IME_ACTION_DONE, which decides the keyboard's action
     * key.
     */
    fun setFieldActionType(actionType: Int) {
        binding?.fieldValue?.imeOptions = actionType
    }

    /**
     * Only the text input is disabled. The minus and plus buttons and the slider keep their
     * listeners and stay enabled.
     */
    fun setUserInteractionEnabled(value: Boolean) {
        binding?.fieldValue?.isEnabled = value
    }

    /**
     * Not used. Typing is handled between beforeTextChanged and afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Colours are set first and text appearances second. Any text colour a style defines therefore
     * overrides the colour set just before it on that view.
     */
    override fun onOverlayShow() {

        binding?.let {

            val amountAvailableValue = it.amountAvailableValue
            val amountAvailableLabel = it.amountAvailableLabel
            val fieldCurrencyLabel = it.fieldCurrencyLabel
            val fieldValue = it.fieldValue
            val fieldLabel = it.fieldLabel
            val fieldErrorMessage = it.errorView

            it.fieldMinus.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))
            it.fieldPlus.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))
            fieldLabel.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))
            it.fieldCurrencyDot.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))
            it.fieldPercentDot.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))
            fieldValue.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_primary))
            fieldErrorMessage.setTextColor(BackgroundStyler.resolveColor(context, R.attr.danger_text_primary))
            fieldCurrencyLabel.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))
            amountAvailableLabel.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))
            amountAvailableValue.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_primary))

            fieldLabel.setTextAppearance(R.style.small_regular)
            it.fieldPercent.setTextAppearance(R.style.small_medium)
            fieldValue.setTextAppearance(R.style.large_medium)
            fieldErrorMessage.setTextAppearance(R.style.small_regular)
            fieldCurrencyLabel.setTextAppearance(R.style.small_regular)
            amountAvailableLabel.setTextAppearance(R.style.small_regular)
            amountAvailableValue.setTextAppearance(R.style.small_medium)

            // Both states in this list use the same colour, so the hint colour does not change
            // when the field gains focus.
            fieldValue.setHintTextColor(getFieldColorStateList())

            // The background is the same as in the no-error branch of errorMessage. It is applied
            // whatever errorMessage currently holds.
            BackgroundStyler.applyBackgroundColors(
                it.fieldBackgroundContainer,
                R.attr.main_bg_primary_alt,
                -1,
                -1,
                context.resources.displayMetrics.densityDpi * 10 / 160
            )

            it.fieldSlider.onOverlayShow()

        }

    }

    /**
     * Restores the fixed available-amount label text when the overlay is hidden.
     */
    override fun onOverlayHide() {
        binding?.amountAvailableLabel?.setText(R.string.amount_available)
    }

    /**
     * The return type Nothing lets this function sit on the right of the `?:` checks in init. It
     * reports the missing view's resource name and then aborts construction with a
     * NullPointerException.
     */
    private fun View.fail(resId: Int): Nothing {
        ErrorReporter.report("Missing required view with ID: " + this.getResources().getResourceName(resId))
        throw NullPointerException()
    }

    /**
     * Returns 0, a fully transparent ARGB colour, when there is no context. Otherwise it resolves
     * the attribute against the current theme style.
     */
    private fun resolveThemeColor(context: Context?, attr: Int): Int {
        if (context == null) {
            return 0
        }
        return ThemeUtils.resolveColor(context.theme, ServiceLocator.current().themeStyle, intArrayOf(attr), 0, 0)
    }

    /**
     * Both entries resolve R.attr.colorLabel. The focused and default states therefore produce the
     * same colour.
     */
    private fun getFieldColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf()
        )

        val colors = intArrayOf(
            resolveThemeColor(context, R.attr.colorLabel),
            resolveThemeColor(context, R.attr.colorLabel)
        )

        return ColorStateList(states, colors)
    }

    /**
     * Registered on the value field in init. Focus changes arrive here but cause no action.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

    }

    /**
     * Reports focus of the inner EditText, not of this container. It is false if the binding is
     * absent.
     */
    override fun hasFocus(): Boolean {
        return binding?.fieldValue?.hasFocus()?:false
    }

    override fun onValueChange(value: Float) {

        // toInt truncates toward zero before the thresholds are checked. For example, 12.9 becomes
        // 12 and snaps to 0, while 13.0 snaps to 25. Likewise, 37.9 gives 25 and 38.0 gives 50,
        // and anything from 88 upward gives 100.
        val roundedPosition = value.toInt()

        // Snap the slider to the nearest 25% step
        val nearest = when {
            roundedPosition < 13 -> 0
            roundedPosition < 38 -> 25
            roundedPosition < 63 -> 50
            roundedPosition < 88 -> 75
            else -> 100
        }

        binding?.fieldSlider?.setValue(nearest.toFloat())

        // Called after each snap. Dragging also triggers onCancel through onDragValueChange.
        listener?.onCancel()

        binding?.let { ViewFeedback.perform(it.fieldSlider) }
    }

    /**
     * Exposes the slider's 0..100 position as a fraction from 0 to 1. The setter clamps first: 1.4
     * becomes 100, -0.2 becomes 0, and 0.37 becomes 37. The setter does not snap to 25% steps;
     * snapping happens only in onValueChange.
     */
    var sliderValue: Float
        get() = binding?.fieldSlider?.let { it.getValue() / 100.0f } ?: 0.0f
        set(value) {
            binding?.fieldSlider?.setValue(Math.max(Math.min(value, 1.0f), 0.0f) * 100.0f)
        }

    override fun onSliderTouchStart() {

    }

    override fun onSliderTouchEnd() {

    }

    /**
     * Drag updates only notify the listener. Snapping is left to onValueChange.
     */
    override fun onDragValueChange(value: Float) {
        listener?.onCancel()
    }

}
