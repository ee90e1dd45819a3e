/*
 * A numeric entry field for the futures order form: a text input with increment and decrement
 * buttons, an optional currency picker, an error label and a 0–100 slider. Each user event is
 * passed on to a FuturesOrderFieldListener. The init block inflates the binding and registers the
 * field itself as the input's text watcher, its focus listener and the slider's listener. The
 * editing flag is true between beforeTextChanged and afterTextChanged, and the value setter
 * ignores writes while it is set. onOverlayShow reapplies theme colours and text styles to the
 * child views and the slider.
 */
package com.taldaria.wazirx.views.exchange.futures.trade

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.util.Locale
import java.util.Objects
import java.util.Timer
import kotlin.math.max
import kotlin.math.min
import unnamed.BackgroundStyler
import unnamed.FieldClickListener
import unnamed.CommonUtils2
import unnamed.DecimalInputFilter
import unnamed.FieldBinding
import unnamed.ViewClickListener
import unnamed.FuturesOrderFieldListener
import unnamed.GeneralUtils
import unnamed.HintSpinnerAdapter
import unnamed.ItemSelectedListener
import unnamed.LoadingOverlayLayout
import unnamed.ModeDispatcher
import unnamed.FuturesFieldRepeatListener
import unnamed.SliderListener
import unnamed.SpinnerOffsetListener
import unnamed.TouchListenerWrapper
import unnamed.AppSessionManager
import unnamed.ViewHelper
import unnamed.ViewFeedback

/**
 * The class is at once the input's TextWatcher, its focus listener and the slider's
 * SliderListener, so all three kinds of callback come back to the methods below.
 */
class FuturesTradeBuySellField @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LoadingOverlayLayout(context, attrs), android.text.TextWatcher, android.view.View.OnFocusChangeListener,
    SliderListener
{

    // Nullable because the super constructor may restyle the view before the binding exists
    private val binding: FieldBinding?

    var title : String? = null
        set(value) {
            field = value
            // If the binding is still null, the title is only stored in the backing field.
            binding?.titleLabel?.text = field
        }

    var selectedCurrency : String? = null

    var currencies: List<String> = emptyList()
        set(value) {
            field = value
            // Each assignment builds a fresh HintSpinnerAdapter from the new list, with the
            // localized select-currency hint, and installs it on the spinner.
            binding?.run {
                val spinner = currencySpinner as AppCompatSpinner
                currencyAdapter = HintSpinnerAdapter(
                    Objects.requireNonNull(this@FuturesTradeBuySellField.context.getString(R.string.select_currency)),
                    Objects.requireNonNull(this@FuturesTradeBuySellField.context), field

                ).apply {
                    val adapterContext = context
                    // The text colour falls back to 0 when the adapter has no context; otherwise
                    // it resolves brand_text_primary for the current theme style.
                    textColor = if (adapterContext == null) 0 else CommonUtils2.getThemeColor(
                        adapterContext.theme,
                        AppSessionManager.current().themeStyle,
                        intArrayOf(R.attr.brand_text_primary),
                        0,
                        0
                    )
                    allCaps = true
                }

                spinner.adapter = currencyAdapter
                spinner.onItemSelectedListener =
                    ItemSelectedListener(1, this@FuturesTradeBuySellField, this)
                currencySelector.viewTreeObserver.addOnGlobalLayoutListener(
                    SpinnerOffsetListener(this, 0)
                )
            }
            // The list size picks one of three layouts. An empty list hides the caption, selector
            // and label. One entry shows a static upper-cased label, e.g. ["usdt"] shows "USDT".
            // Two or more entries show the dropdown selector.
            if (field.isEmpty()) {
                binding?.currencyCaption?.visibility = View.GONE
                binding?.currencySelector?.visibility = View.GONE
                binding?.currencyLabel?.visibility = View.GONE
            } else if (field.size == 1) {
                binding?.currencyCaption?.visibility = View.VISIBLE
                binding?.currencySelector?.visibility = View.GONE
                binding?.currencyIndicator?.visibility = View.GONE
                binding?.currencyLabel?.visibility = View.VISIBLE
                binding?.currencyLabel?.let { GeneralUtils.setUpperCaseText(field[0], Locale.ROOT, it) }
            } else {
                binding?.currencyLabel?.visibility = View.GONE
                binding?.currencyCaption?.visibility = View.GONE
                binding?.currencySelector?.visibility = View.VISIBLE
                binding?.let {
                    // The selector's click listener is attached only in the multi-currency case.
                    it.currencySelector.setOnClickListener(ViewClickListener(it, 1))
                }
            }
        }
    private var currencyAdapter: HintSpinnerAdapter? = null
    
    // Unlike value, this setter writes with the text watcher still attached, so afterTextChanged
    // fires and the listener's onTextEdited runs. Typing does not update this backing field.
    var fieldValue = ""
        set(value) {
            field = value
            binding?.valueInput?.setText(value)
        }

    var listener : FuturesOrderFieldListener? = null
        set(value) {
            field = value
        }

    // True from beforeTextChanged until afterTextChanged finishes; the value setter drops any
    // write made while it is true.
    var editing = false

    var errorMessage : String? = null
        set(value) {
            field = value
            // A null or blank message hides the label and restores the plain background: no stroke
            // (-1 colour and width) and a radius of densityDpi*10/160, e.g. 30 px at 480 dpi.
            if (field.isNullOrBlank()) {
                binding?.errorLabel?.visibility = View.GONE
                binding?.errorLabel?.text = ""
                BackgroundStyler.applyBackgroundColors(
                    binding?.fieldContainer,
                    R.attr.main_bg_primary_alt, -1,
                    -1,
                    context.resources.displayMetrics.densityDpi * 10 / 160
                )
            } else {
                binding?.errorLabel?.visibility = View.VISIBLE
                binding?.errorLabel?.text = field
                // The error state adds a border of one dp, with the same radius as the normal state.
                BackgroundStyler.applyBackgroundColors(
                    binding?.fieldContainer,
                    R.attr.main_bg_primary_alt, R.attr.danger_bg_primary,
                    Math.round(context.resources.displayMetrics.density),
                    context.resources.displayMetrics.densityDpi * 10 / 160
                )
            }
        }

    var timer: Timer? = null

    // The initializer does not run the setter, so the slider starts with whatever visibility the
    // layout gives it until this is first assigned.
    var walletHidden = true
        set(value) {
            field = value
            if (field) {
                binding?.slider?.visibility = View.GONE
            } else {
                binding?.slider?.visibility = View.VISIBLE
            }
        }

    /** The field's views; null only while the field is being built. */
    val fieldBinding: FieldBinding?
        get() = binding

    /** Hides the price change label and its icon. */
    fun hidePercentage() {
        binding?.changeLabel?.visibility = View.GONE
        binding?.changeIcon?.visibility = View.GONE
    }

    // Hides both the extra label and its value.
    fun hideExtraLabels() {
        binding?.extraLabel?.visibility = View.GONE
        binding?.extraValue?.visibility = View.GONE
    }

    val valueEditText: View?
        get() = binding?.valueInput

    // The first state set that matches wins, so the empty catch-all set must stay last, after
    // state_focused.
    private fun getFieldColorStateList(): ColorStateList {
        val focusedContext = context
        val focusedColor = if (focusedContext == null) 0 else CommonUtils2.getThemeColor(
            focusedContext.theme,
            AppSessionManager.current().themeStyle,
            intArrayOf(R.attr.colorLabel),
            0,
            0
        )
        val defaultContext = context
        val defaultColor = if (defaultContext == null) 0 else CommonUtils2.getThemeColor(
            defaultContext.theme,
            AppSessionManager.current().themeStyle,
            intArrayOf(R.attr.colorLabel),
            0,
            0
        )
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),
                IntArray(0)
            ),
            intArrayOf(
                focusedColor,
                defaultColor
            )
        )
    }

    // The slider works in 0–100 and this property in 0–1. The getter returns 50 as 0.5, or 0 when
    // there is no binding. The setter clamps first, e.g. 1.4 becomes 1, which is stored as 100,
    // and -0.2 is stored as 0.
    var sliderValue : Float
        get() = (binding?.slider?.getValue() ?: 0F) / 100F
        set(value) {
            binding?.slider?.setValue(max(min(value, 1F), 0F) * 100F)
        }

    init {
        // The binding is assigned here, after the super constructor has run; until this line the
        // null-checked calls in the setters do nothing.
        val fieldBinding = FieldBinding.inflate(LayoutInflater.from(getContext()), this)
        binding = fieldBinding
        addView(fieldBinding.root)
        val valueInput = fieldBinding.valueInput
        // The field registers itself before any listener is set, so early callbacks reach
        // listener?.… calls that simply skip.
        valueInput.addTextChangedListener(this)
        valueInput.onFocusChangeListener = this
        val decrementButton: View = fieldBinding.decrementButton
        decrementButton.setOnClickListener(FieldClickListener(this, 0))
        val incrementButton: View = fieldBinding.incrementButton
        incrementButton.setOnClickListener(FieldClickListener(this, 1))

        fieldBinding.slider.setSliderListener(this)

        decrementButton.setOnTouchListener(TouchListenerWrapper(ModeDispatcher(this, 27)))

        incrementButton.setOnTouchListener(TouchListenerWrapper(FuturesFieldRepeatListener(this, 1)))

        valueInput.setOnClickListener(ViewClickListener(fieldBinding, 0))

        if (currencies.size > 1) {
            fieldBinding.currencySelector.setOnClickListener(ViewClickListener(fieldBinding, 1))
        }
        onOverlayChanged()
    }

    // Returns an empty string when there is no binding.
    var value: String
        get() = binding?.valueInput?.text?.toString() ?: ""
        set(value) {
            // The watcher is removed before setText so a programmatic write does not call
            // onTextEdited. The cursor moves to the end, and the watcher is re-added only after
            // the text is in place; adding it earlier would fire the listener.
            if (!editing) {
                binding?.valueInput?.removeTextChangedListener(this)
                binding?.valueInput?.setText(value)
                binding?.valueInput?.setSelection(value.length)
                binding?.valueInput?.addTextChangedListener(this)
            }
        }

    // The listener is notified before editing is cleared, so a value write made from inside
    // onTextEdited is still ignored.
    override fun afterTextChanged(s: android.text.Editable?) {
        listener?.onTextEdited()
        editing = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        editing = true
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    // Snaps the released slider to the nearest quarter after truncating to Int, e.g. 40.0 becomes
    // 40, which falls in 38 until 63 and gives 50, and 12.9 becomes 12, which gives 0.
    override fun onValueChange(value: Float) {
        val value = when (value.toInt()) {
            in Int.MIN_VALUE until 13 -> 0
            in 13 until 38 -> 25
            in 38 until 63 -> 50
            in 63 until 88 -> 75
            in 88..Int.MAX_VALUE -> 100
            else -> 0
        }
        binding?.slider?.setValue(value.toFloat())
        listener?.onAmountChanged()
        binding?.slider?.run {
            ViewFeedback.perform(this)
        }
    }

    // During a drag the change is reported without snapping; snapping happens only in
    // onValueChange.
    override fun onDragValueChange(value: Float) {
        listener?.onAmountChanged()
    }

    override fun onSliderTouchStart() {
        listener?.onSliderTouchStart()
    }

    override fun onSliderTouchEnd() {
        listener?.onSliderTouchEnd()
    }

    // Reports the focus of the text input only, not of the container or its buttons.
    override fun hasFocus(): Boolean {
        return binding?.valueInput?.hasFocus() ?: false
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) listener?.onFocusGained()
        else listener?.onFocusLost()
    }

    // The spinner's selectedView is null or not a TextView when no item view has been made, and
    // the as? casts then skip its restyling.
    public override fun onOverlayShow() {
        binding?.run {
            val error = errorLabel
            val currencyText = currencyLabel
            val label = titleLabel
            val currency = currencySpinner as AppCompatSpinner
            val extraValue = extraValue as TextViewPlus
            val value = valueInput
            val holder = slider
            decrementButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
            incrementButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
            label.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
            currencyText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_tertiary))
            currencyCaption.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
            extraValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
            value.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
            error.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_primary))
            (currency.selectedView as? android.widget.TextView)?.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary))
            label.setTextAppearance(R.style.xsmall_medium)
            extraLabel.setTextAppearance(R.style.xsmall_medium)
            value.setTextAppearance(R.style.base_medium)
            currencyText.setTextAppearance(R.style.xsmall_regular)
            error.setTextAppearance(R.style.small_regular)
            (currency.selectedView as? android.widget.TextView)?.setTextAppearance(R.style.xsmall_regular)
            // Hint colours come from getFieldColorStateList, which resolves colorLabel for both
            // the focused and the default state.
            value.setHintTextColor(getFieldColorStateList())
            BackgroundStyler.applyBackgroundColors(
                fieldContainer,
                R.attr.main_bg_primary_alt, -1,
                -1,
                context.resources.displayMetrics.densityDpi * 10 / 160
            )
            // The dropdown popup gets a 10 dp corner radius, truncated to Int, e.g. 30 px at
            // density 3.
            BackgroundStyler.stylePopupBackground(
                currency,
                R.attr.main_bg_tertiary,
                (10.0F * context.resources.displayMetrics.density).toInt()
            )
            // The slider restyles itself through its own onOverlayShow.
            holder.onOverlayShow()
        }
    }

    fun setFieldActionType(actionType: Int) {
        // actionType is an EditorInfo IME action constant, which sets the keyboard's action key.
        binding?.valueInput?.imeOptions = actionType
    }

    fun setDecimalLimit(decimalLimit: Int) {
        binding?.valueInput?.let {
            // This replaces any existing input filters with a single DecimalInputFilter for the
            // given limit.
            it.filters = arrayOf<InputFilter>(DecimalInputFilter(decimalLimit))
        }
    }

    companion object {

        const val initialSelection = 0
    }
}
