/*
 * Builds an amount-entry row for fund transfers: a numeric value input, a currency picker, min and
 * max buttons and a 0–100 trade slider, all held in one FieldBinding. Typing goes through this
 * class as TextWatcher: beforeTextChanged raises editing, then afterTextChanged asks the
 * listener's view to refresh the balance labels and slider value and clears the flag. The value
 * setter writes text without entering that path and is ignored while editing is raised, so updates
 * driven by the listener cannot overwrite text mid-edit. Slider moves call the listener's
 * applySliderVolume, and onValueChange snaps to a quarter step before calling it.
 */
package com.taldaria.wazirx.views.wallet.fundTransfer

import unnamed.ServiceLocator
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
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

import unnamed.AmountFieldClickListener
import unnamed.BackgroundStyler
import unnamed.ColorUtils
import unnamed.DecimalInputFilter
import unnamed.FieldBinding
import unnamed.FieldClickListener
import unnamed.FundTransferView
import unnamed.GeneralUtils
import unnamed.HintSpinnerAdapter
import unnamed.LoadingOverlayLayout
import unnamed.SliderListener
import unnamed.SliderRefresher
import unnamed.SpinnerOffsetListener
import unnamed.TouchListenerWrapper
import unnamed.FundTransferAmountListener
import unnamed.AmountFieldRepeatListener
import unnamed.WalletAmountFieldSelectionListener

class WalletAmountField(
    context: Context,
    attributeSet: AttributeSet
) : LoadingOverlayLayout(context, attributeSet), TextWatcher, View.OnFocusChangeListener, SliderListener {

    /**
     * Rebuilt each time currencies is assigned; null until then.
     */
    private var currencyAdapter: HintSpinnerAdapter? = null

    var title: String? = null
        set(value) {
            field = value
            binding?.let { it.titleText.text = value }
        }

    var selectedCurrency: String? = null

    /**
     * Set to `true` while the text of the value field is being changed,
     * back to `false` once the change is done.
     */
    var editing = false

    /**
     * The fund transfer sheet's amount listener; afterTextChanged refreshes its view.
     */
    var listener: FundTransferAmountListener? = null

    var repeatTimer: Timer? = null

    /**
     * Set this field if you want to show an error message
     */
    var errorMessage: String? = null
        /**
         * Set a message to be shown as error message below the field
         *
         * @param value Error message to show
         */
        set(value) {
            // A non-blank message shows the error and adds a danger border. The border width is
            // one dp rounded to whole pixels, so 420 dpi gives 3 px, and the radius, multiplied
            // by 10 before the division, 26 px.
            field = value
            val binding = binding
            // isNullOrBlank treats null, empty and whitespace-only messages alike: each hides
            // errorText, empties it and restores the plain background with the same radius but no
            // border.
            if (!value.isNullOrBlank()) {
                if (binding != null) {
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text = value
                }
                BackgroundStyler.applyRoundedBackground(
                    binding?.fieldContainer,
                    R.attr.main_bg_primary_alt,
                    R.attr.danger_bg_primary,
                    Math.round(context.resources.displayMetrics.density),
                    context.resources.displayMetrics.densityDpi * 10 / 160
                )
            } else {
                if (binding != null) {
                    binding.errorText.visibility = View.GONE
                    binding.errorText.text = ""
                }
                BackgroundStyler.applyRoundedBackground(
                    binding?.fieldContainer,
                    R.attr.main_bg_primary_alt,
                    -1,
                    -1,
                    context.resources.displayMetrics.densityDpi * 10 / 160
                )
            }
        }

    val fieldValue: String = ""

    var currencies: List<String> = emptyList()
        /**
         * Set the list of currencies to be shown in the currency spinner
         *
         * @param value List of Currencies to be shown
         */
        set(value) {
            field = value
            val binding = binding
            if (binding != null) {
                with(binding) {
                    // On every assignment the spinner gets a fresh HintSpinnerAdapter over the new
                    // list, headed by the select_currency hint text.
                    val currencySpinner = binding.currencySpinner as AppCompatSpinner
                    val adapter = HintSpinnerAdapter(
                        Objects.requireNonNull(context.getString(R.string.select_currency)),
                        Objects.requireNonNull(context),
                        field
                    )
                    val adapterContext = adapter.context
                    // Uses the brand text color from the current theme, or 0 when the adapter has
                    // no context.
                    adapter.textColor = if (adapterContext == null) {
                        0
                    } else {
                        ColorUtils.resolveThemeColor(
                            adapterContext.theme,
                            ServiceLocator.getInstance().themeResId,
                            intArrayOf(R.attr.brand_text_primary),
                            0,
                            0
                        )
                    }
                    adapter.allCaps = true
                    currencyAdapter = adapter

                    currencySpinner.adapter = adapter
                    currencySpinner.onItemSelectedListener =
                        WalletAmountFieldSelectionListener(4, this@WalletAmountField, binding)

                    currencySelector.viewTreeObserver.addOnGlobalLayoutListener(
                        SpinnerOffsetListener(binding, 1)
                    )

                    // Visibility depends on list size. An empty list hides the icon, selector and
                    // label. One currency is shown uppercased with Locale.ROOT as a fixed label
                    // with no arrow, so ["inr"] shows INR. Two or more show the selector, which
                    // opens on tap.
                    when (field.size) {
                        0 -> {
                            currencyIcon.visibility = View.GONE
                            currencySelector.visibility = View.GONE
                            currencyLabel.visibility = View.GONE
                        }
                        1 -> {
                            currencyIcon.visibility = View.VISIBLE
                            currencySelector.visibility = View.GONE
                            (currencyArrow as TextViewPlus).visibility = View.GONE

                            currencyLabel.visibility = View.VISIBLE
                            GeneralUtils.setUpperCaseText(field[0], Locale.ROOT, currencyLabel)
                        }
                        else -> {
                            currencyLabel.visibility = View.GONE
                            currencyIcon.visibility = View.GONE
                            currencySelector.visibility = View.VISIBLE
                            currencySelector.setOnClickListener(FieldClickListener(binding, 3))
                        }
                    }
                }
            }
        }

    /**
     * Hides the trade slider when set to `true`
     */
    var walletHidden: Boolean = true
        set(value) {
            field = value
            val binding = binding
            if (value) {
                if (binding != null) {
                    binding.tradeSlider.visibility = View.GONE
                }
            } else if (binding != null) {
                binding.tradeSlider.visibility = View.VISIBLE
            }
        }

    private val binding: FieldBinding?

    val valueEditText: View?
        get() = binding?.valueInput

    var value: String
        /**
         * Get the current value of this field
         *
         * @return Current value of the field
         */
        get() =
            binding?.valueInput?.text?.toString() ?: ""
        /**
         * Set the field value programmatically
         *
         * @param value Value to be set
         */
        set(value) {
            // Skipped while editing is true, that is between beforeTextChanged and
            // afterTextChanged of a change, so a listener that pushes a value back mid-edit does
            // not replace what is being typed.
            if (!editing) {
                binding?.let {
                    with(it.valueInput) {
                        // The watcher is detached around setText, so this write neither raises
                        // editing nor calls the listener. The cursor then moves to the end; after
                        // "12.5" it sits at index 4.
                        removeTextChangedListener(this@WalletAmountField)
                        setText(value)
                        setSelection(value.length)
                        addTextChangedListener(this@WalletAmountField)
                    }
                }
            }
        }

    /**
     * The slider works on 0–100 and this property on 0–1. A slider at 75 reads 0.75; setting 1.4
     * clamps to 1 and moves the slider to 100, and setting -0.2 moves it to 0.
     */
    var sliderValue: Float
        get() = binding?.let { it.tradeSlider.getValue() / 100.0f } ?: 0.0f
        /**
         * Programmatically set the percentage volume on the slider
         *
         * @param value Percentage between 0 and 1
         */
        set(value) {
            binding?.let {
                it.tradeSlider.setValue(max(min(value, 1.0f), 0.0f) * 100.0f)
            }
        }

    init {
        // The binding is stored before any listener is wired, since the setters and callbacks in
        // this class all read it.
        val binding = FieldBinding.inflate(LayoutInflater.from(context), this)
        this.binding = binding
        addView(binding.root)

        /* Base field */
        val valueInput = binding.valueInput
        // This class is both text watcher and focus listener of the value input, and the watcher
        // role is what drives the editing flag.
        valueInput.addTextChangedListener(this)
        valueInput.onFocusChangeListener = this

        /* Trade slider */
        val minButton = binding.minButton
        // Taps and press-and-hold on the buttons go to two different listener types; each button
        // passes the same tag, 0 for min and 1 for max, to both.
        minButton.setOnClickListener(AmountFieldClickListener(this, 0))
        val maxButton = binding.maxButton
        maxButton.setOnClickListener(AmountFieldClickListener(this, 1))

        binding.tradeSlider.setSliderListener(this)
        minButton.setOnTouchListener(TouchListenerWrapper(AmountFieldRepeatListener(this, 0)))
        maxButton.setOnTouchListener(TouchListenerWrapper(AmountFieldRepeatListener(this, 1)))
        valueInput.setOnClickListener(FieldClickListener(binding, 2))
        if (currencies.size > 1) {
            binding.currencySelector.setOnClickListener(FieldClickListener(binding, 3))
        }

        // Called once every listener is wired; onOverlayShow returns early if there is no binding.
        onOverlayChanged()
    }

    /**
     * Snaps the slider to the nearest quarter step when the slider is released
     *
     * @param value Slider value
     */
    override fun onValueChange(value: Float) {
        // Truncates to Int, then maps the value onto 0, 25, 50, 75 or 100 by band. For example,
        // 37.9 becomes 37 and snaps to 25, while 38.0 snaps to 50. Values past either end fall
        // into the first or last band.
        val roundOff = when (value.toInt()) {
            in Int.MIN_VALUE..12 -> 0
            in 13..37 -> 25
            in 38..62 -> 50
            in 63..87 -> 75
            in 88..Int.MAX_VALUE -> 100
            else -> 0
        }
        val binding = binding
        if (binding != null) {
            // The snapped value is written before applySliderVolume runs, so the listener is
            // called with the slider already on the step; SliderRefresher.refresh runs last.
            binding.tradeSlider.setValue(roundOff.toFloat())
        }
        listener?.let { it.applySliderVolume() }
        if (binding != null) {
            SliderRefresher.refresh(binding.tradeSlider)
        }
    }

    override fun onDragValueChange(value: Float) {
        // No snapping happens during a drag; the listener is called on every change and the slider
        // is left where it is.
        listener?.let { it.applySliderVolume() }
    }

    override fun onSliderTouchEnd() {
        // no-op
    }

    override fun onSliderTouchStart() {
        // no-op
    }

    fun setDecimalLimit(precision: Int) {
        binding?.let {
            // Replaces every existing input filter with a single DecimalInputFilter for the given
            // precision.
            it.valueInput.filters = arrayOf(DecimalInputFilter(precision))
        }
    }

    /**
     * Sets the IME action of the value field
     *
     * @param action Action type to be configured
     */
    fun setFieldActionType(action: Int) {
        binding?.let {
            with(it.valueInput) {
                imeOptions = action
            }
        }
    }

    fun setFieldValue(value: String) {
        binding?.let {
            // Unlike the value setter, this keeps the text watcher attached and ignores editing.
            // It therefore runs the full beforeTextChanged/afterTextChanged cycle and refreshes
            // the listener's view.
            it.valueInput.setText(value)
        }
    }

    /**
     * Reports the focus of the value input rather than of this layout; returns false while there
     * is no binding.
     */
    override fun hasFocus(): Boolean =
        binding?.let { it.valueInput.hasFocus() } ?: false

    override fun onOverlayShow() {
        val binding = binding ?: return
        with(binding) {
            val errorView = errorText
            val availableView = currencyLabel
            val titleView = titleText
            // selectedView may be null or not a TextView, hence the safe casts on it below.
            val currencySpinner = binding.currencySpinner as AppCompatSpinner
            val valueEditText = valueInput

            minButton.setTextColor(
                BackgroundStyler.getThemeColor(context, R.attr.main_text_secondary)
            )
            maxButton.setTextColor(
                BackgroundStyler.getThemeColor(context, R.attr.main_text_secondary)
            )

            titleView.setTextColor(BackgroundStyler.getThemeColor(context, R.attr.main_text_secondary))
            availableView.setTextColor(BackgroundStyler.getThemeColor(context, R.attr.main_text_tertiary))
            currencyIcon.setTextColor(
                BackgroundStyler.getThemeColor(context, R.attr.main_text_secondary)
            )
            sliderLabel.setTextColor(
                BackgroundStyler.getThemeColor(context, R.attr.main_text_secondary)
            )

            valueEditText.setTextColor(BackgroundStyler.getThemeColor(context, R.attr.main_text_primary))

            errorView.setTextColor(BackgroundStyler.getThemeColor(context, R.attr.danger_text_primary))

            (currencySpinner.selectedView as? TextView)
                ?.setTextColor(BackgroundStyler.getThemeColor(context, R.attr.brand_text_primary))

            titleView.setTextAppearance(R.style.xsmall_medium)
            subtitleText.setTextAppearance(R.style.xsmall_medium)
            valueEditText.setTextAppearance(R.style.base_medium)
            availableView.setTextAppearance(R.style.xsmall_regular)
            errorView.setTextAppearance(R.style.small_regular)
            (currencySpinner.selectedView as? TextView)?.setTextAppearance(R.style.xsmall_regular)

            // Update the colors of the hints
            valueEditText.setHintTextColor(fieldColorStateList)

            // Uses the same radius formula as the errorMessage setter, but this background has no
            // danger border, whatever errorMessage holds.
            BackgroundStyler.applyRoundedBackground(
                fieldContainer,
                R.attr.main_bg_primary_alt,
                -1,
                -1,
                context.resources.displayMetrics.densityDpi * 10 / 160
            )

            // The popup radius is 10 dp truncated to pixels, so at density 2.625 it is 26 px.
            BackgroundStyler.stylePopupBackground(
                currencySpinner,
                R.attr.main_bg_tertiary,
                (10.0f * context.resources.displayMetrics.density).toInt()
            )

            tradeSlider.onOverlayShow()
        }
    }

    /**
     * Built fresh on each read. Both the focused state and the default (empty) state resolve to
     * colorLabel from the app theme, or to 0 without a context.
     */
    private val fieldColorStateList: ColorStateList
        get() = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
            intArrayOf(
                context?.run {
                    ColorUtils.resolveThemeColor(
                        theme,
                        ServiceLocator.getInstance().themeResId,
                        intArrayOf(R.attr.colorLabel),
                        0,
                        0
                    )
                } ?: 0,
                context?.run {
                    ColorUtils.resolveThemeColor(
                        theme,
                        ServiceLocator.getInstance().themeResId,
                        intArrayOf(R.attr.colorLabel),
                        0,
                        0
                    )
                } ?: 0
            )
        )

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Raised before every change to the value input, including changes made by setFieldValue.
        editing = true
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        // Balance labels are refreshed before the slider value. Editing stays true through both
        // calls, so any value writes they trigger are ignored.
        listener?.let { objectHolder ->
            val parent = objectHolder.view
            parent.updateBalanceLabels()
            parent.updateSliderValue()
        }
        editing = false
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // no-op
    }
}
