/*
 * A composite input for a close price: a typed value, minus and plus buttons, an optional currency
 * label or dropdown, a 0–100 percentage slider and an error line beneath. The init block inflates
 * the layout, looks up every child by ID into a binding, and registers this object as the field's
 * text watcher and focus listener and as the slider's listener. Typing runs from
 * beforeTextChanged, which raises the editing flag, to afterTextChanged, which notifies the
 * listener and clears it, and setValue uses the same flag so that programmatic writes never
 * overwrite text mid-edit. onOverlayShow and the errorMessage setter both restyle the background
 * container through BackgroundStyler.
 */
package com.taldaria.wazirx.views.exchange.futures.myActivity.closePosition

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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.custom.TradeSlider
import java.util.Locale
import java.util.Timer
import kotlin.math.max
import kotlin.math.min
import unnamed.BackgroundStyler
import unnamed.ErrorReporter
import unnamed.LoadingOverlayLayout
import androidx.viewbinding.ViewBindings
import unnamed.ServiceLocator
import unnamed.ViewFuturesClosePositionAtPriceFieldBinding
import unnamed.GeneralUtils
import unnamed.TouchListenerWrapper
import unnamed.FieldClickListener
import unnamed.ClickActionListener
import unnamed.SliderListener
import unnamed.FieldListener
import unnamed.HintSpinnerAdapter
import unnamed.DecimalInputFilter
import unnamed.CommonUtils2
import unnamed.SliderRefresher

class FuturesClosePositionAtPriceField(context: Context, attrs: AttributeSet) :
    LoadingOverlayLayout(context, attrs), TextWatcher, View.OnFocusChangeListener, SliderListener {
    /**
     * Assigned once in init. Every lookup there either yields a view or throws through
     * missingView, so it is non-null once construction finishes, although each member still checks
     * it.
     */
    private val binding: ViewFuturesClosePositionAtPriceFieldBinding?
    var listener: FieldListener? = null
    var currencies: List<String> = emptyList()
        set(currencies) {
            field = currencies
            if (binding != null) {
                val adapter = HintSpinnerAdapter(requireNotNull(context.getString(R.string.select_currency)),
                    requireNotNull(context), this.currencies)
                val adapterContext: Context? = adapter.context
                adapter.textColor = if (adapterContext == null) 0 else CommonUtils2.getThemeColor(
                    adapterContext.theme,
                    ServiceLocator.getSession().themeResId,
                    intArrayOf(R.attr.brand_text_primary), 0, 0)
                adapter.allCaps = true
            }

            when {
                // With no currencies, both the dot separator and the dropdown are hidden.
                this.currencies.isEmpty() -> {
                    if (binding != null) (binding!!.fieldCurrencyDot as TextViewPlus).visibility = GONE
                    if (binding != null) (binding!!.fieldCurrencyDropdown as LinearLayout).visibility = GONE
                }
                // A single currency is shown as a static upper-cased label, using Locale.ROOT so
                // the casing does not depend on the device language. No click handler is attached
                // in this case.
                this.currencies.size == 1 -> {
                    if (binding != null) (binding!!.fieldCurrencyDot as TextViewPlus).visibility = VISIBLE
                    if (binding != null) (binding!!.fieldCurrencyDropdown as LinearLayout).visibility = VISIBLE
                    if (binding != null) GeneralUtils.setUpperCaseText(this.currencies.get(0),
                        Locale.ROOT, binding!!.fieldCurrencyLabel as TextView)
                }
                else -> {
                    // With two or more currencies, the dropdown is shown and made clickable. The
                    // dot's visibility is not changed in this branch.
                    if (binding != null) (binding!!.fieldCurrencyDropdown as LinearLayout).visibility = VISIBLE
                    if (binding != null) (binding!!.fieldCurrencyDropdown as LinearLayout).setOnClickListener(
                        ClickActionListener(binding!!, 1))
                }
            }
        }
    var selectedCurrency: String? = null
    private var timer: Timer? = null

    var title: String? = null
        set(label) {
            field = label
            if (binding != null) (binding!!.fieldLabel as TextView).text =
                label
        }
    /**
     * True only between beforeTextChanged and afterTextChanged of a user edit. setValue checks it
     * and does nothing while it is set.
     */
    var editing = false

    init {
        // Inflated with this view as the parent, so the layout parameters are generated for it,
        // but with attachToRoot false. The result is added explicitly by addView below, once the
        // binding has been built.
        val root = LayoutInflater.from(getContext()).inflate(R.layout.view_futures_close_postion_at_price_field, this, false)

        val errorMessage = ViewBindings.findChildViewById<View>(root, R.id.error_message) as TextView?
            ?: missingView(root, R.id.error_message)
        val fieldBackground = ViewBindings.findChildViewById<View>(root, R.id.field_background_container) as ConstraintLayout?
            ?: missingView(root, R.id.field_background_container)
        val fieldContainer = ViewBindings.findChildViewById<View>(root, R.id.field_container) as ConstraintLayout?
            ?: missingView(root, R.id.field_container)
        val fieldCurrencyDot = ViewBindings.findChildViewById<View>(root, R.id.field_currency_dot) as TextViewPlus?
            ?: missingView(root, R.id.field_currency_dot)
        val fieldCurrencyDropdown = ViewBindings.findChildViewById<View>(root, R.id.field_currency_dropdown) as LinearLayout?
            ?: missingView(root, R.id.field_currency_dropdown)
        val fieldCurrencyLabel = ViewBindings.findChildViewById<View>(root, R.id.field_currency_label) as TextView?
            ?: missingView(root, R.id.field_currency_label)
        val fieldLabel = ViewBindings.findChildViewById<View>(root, R.id.field_label) as TextView?
            ?: missingView(root, R.id.field_label)
        val fieldLabelsContainer = ViewBindings.findChildViewById<View>(root, R.id.field_labels_container) as ConstraintLayout?
            ?: missingView(root, R.id.field_labels_container)
        val fieldMinus = ViewBindings.findChildViewById<View>(root, R.id.field_minus) as TextViewPlus?
            ?: missingView(root, R.id.field_minus)
        val fieldPercent = ViewBindings.findChildViewById<View>(root, R.id.field_percent) as TextView?
            ?: missingView(root, R.id.field_percent)
        val fieldPercentDot = ViewBindings.findChildViewById<View>(root, R.id.field_percent_dot) as TextViewPlus?
            ?: missingView(root, R.id.field_percent_dot)
        val fieldPlus = ViewBindings.findChildViewById<View>(root, R.id.field_plus) as TextViewPlus?
            ?: missingView(root, R.id.field_plus)
        // The root is passed to the binding twice, once as its root and once as its layout
        // container.
        val rootLayout = root as ConstraintLayout
        val fieldSlider = ViewBindings.findChildViewById<View>(root, R.id.field_slider) as TradeSlider?
            ?: missingView(root, R.id.field_slider)
        val fieldValue = ViewBindings.findChildViewById<View>(root, R.id.field_value) as EditText?
            ?: missingView(root, R.id.field_value)
        val viewBinding = ViewFuturesClosePositionAtPriceFieldBinding(rootLayout, errorMessage, fieldBackground, fieldCurrencyDot, fieldCurrencyDropdown, fieldCurrencyLabel, fieldLabel, fieldMinus, fieldPercent,
            fieldPercentDot, fieldPlus, rootLayout, fieldSlider, fieldValue)
        binding = viewBinding

        addView(rootLayout)


        // Registering this object as the watcher is what drives the editing flag and the
        // listener's onInputChanged.
        fieldValue.addTextChangedListener(this)
        fieldValue.onFocusChangeListener = this

        fieldMinus.setOnClickListener(FieldClickListener(this, 0))
        fieldPlus.setOnClickListener(FieldClickListener(this, 1))
        fieldSlider.setSliderListener(this)

        // Each button has both a click listener and a touch wrapper. Only the touch wrapper calls
        // the listener's increment or decrement.
        fieldMinus.setOnTouchListener(TouchListenerWrapper { listener?.onDecrement() })

        fieldPlus.setOnTouchListener(TouchListenerWrapper { listener?.onIncrement() })

        fieldValue.setOnClickListener(ClickActionListener(viewBinding, 0))

        // This reads currencies while the object is being constructed. The currencies setter also
        // attaches the click handler when several currencies are assigned later.
        if (currencies.size > 1) {
            fieldCurrencyDropdown.setOnClickListener(ClickActionListener(viewBinding, 1))
        }
        onOverlayChanged()
    }

    // Reports a view missing from the inflated layout and aborts construction.
    private fun missingView(root: View, id: Int): Nothing {
        ErrorReporter.fail("Missing required view with ID: " + root.resources.getResourceName(id))
        // The explicit throw gives the function its Nothing type, so the elvis lookups above
        // type-check even if ErrorReporter.fail were to return.
        throw NullPointerException()
    }

    private fun getFieldColorStateList(): ColorStateList {
        // The focused state is listed first because ColorStateList uses the first state set that
        // matches. The empty array matches every state, so placing it first would hide the focused
        // entry.
        val states = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf())
        val focusedContext: Context? = context
        // Both entries resolve the same colorLabel attribute, so the hint currently has one colour
        // whether or not the field is focused. Each falls back to 0 when there is no context.
        val focusedColor = if (focusedContext == null) 0 else CommonUtils2.getThemeColor(focusedContext.theme,
            ServiceLocator.getSession().themeResId,
            intArrayOf(R.attr.colorLabel), 0, 0)
        val defaultContext: Context? = context
        val defaultColor = if (defaultContext == null) 0 else CommonUtils2.getThemeColor(defaultContext.theme,
            ServiceLocator.getSession().themeResId,
            intArrayOf(R.attr.colorLabel), 0, 0)
        val colors = intArrayOf(focusedColor, defaultColor)
        return ColorStateList(states, colors)
    }

    // Snaps the slider to the nearest 25% step.
    override fun onValueChange(value: Float) {
        // toInt truncates toward zero. For example, 37.9 becomes 37 and snaps to 25, while 38.0
        // snaps to 50. Negative input lands on 0, and anything at 88 or above, including values
        // over 100, lands on 100.
        val intValue = value.toInt()
        val r = 0
        val percentage: Int =
            if (Int.MIN_VALUE <= intValue && intValue < 13) {
                0
            } else if (13 <= intValue && intValue < 38) {
                25
            } else if (38 <= intValue && intValue < 63) {
                50
            } else if (63 <= intValue && intValue < 88) {
                75
            } else if (88 <= intValue && intValue <= Int.MAX_VALUE) {
                100
            } else {
                r
            }

        // The snapped value is written back to the slider and the slider is then refreshed, so the
        // thumb settles on the step rather than the raw drag position.
        if (binding != null) (binding!!.fieldSlider as TradeSlider).setValue(percentage.toFloat())
        if (binding != null) SliderRefresher.refresh(binding!!.fieldSlider as TradeSlider)
    }

    /**
     * Only onValueChange reacts to the slider. Drag and touch start or end events are accepted but
     * ignored.
     */
    override fun onDragValueChange(value: Float) {}
    override fun onSliderTouchEnd() {}
    override fun onSliderTouchStart() {}

    /**
     * Focus changes are received from the value field but trigger nothing here.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        editing = true
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The listener is notified while editing is still true, so a setValue call made from
        // inside the callback is ignored and cannot overwrite the text the user is typing.
        listener?.onInputChanged()
        editing = false
    }

    /**
     * Reports the focus of the inner value field rather than of this container, and returns false
     * when no binding exists.
     */
    override fun hasFocus(): Boolean {
        return if (binding != null) (binding!!.fieldValue as EditText).hasFocus() else false
    }

    fun setValue(value: String) {
        if (!editing) {
            // The watcher is detached around setText so that a programmatic value neither raises
            // the editing flag nor fires onInputChanged. The caret is then moved to the end of the
            // new text.
            if (binding != null) (binding!!.fieldValue as EditText).removeTextChangedListener(this)
            if (binding != null) (binding!!.fieldValue as EditText).setText(value)
            if (binding != null) (binding!!.fieldValue as EditText).setSelection(value.length)
            if (binding != null) (binding!!.fieldValue as EditText).addTextChangedListener(this)
        }
    }

    fun getValue(): String {
        // Returns an empty string when there is no binding or the field's text is null.
        return if (binding != null && (binding!!.fieldValue as EditText).text != null) binding!!.fieldValue.text.toString() else ""
    }

    override fun onOverlayShow() {
        if (binding == null) return
        (binding!!.fieldMinus as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(getContext(),
            R.attr.main_text_secondary))
        (binding!!.fieldPlus as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(getContext(),
            R.attr.main_text_secondary))
        (binding!!.fieldLabel as TextView).setTextColor(BackgroundStyler.resolveThemeColor(getContext(),
            R.attr.main_text_secondary))
        (binding!!.fieldCurrencyDot as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(getContext(),
            R.attr.main_text_secondary))
        (binding!!.fieldPercentDot as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(getContext(),
            R.attr.main_text_secondary))
        (binding!!.fieldValue as EditText).setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary))
        (binding!!.errorMessage as TextView).setTextColor(BackgroundStyler.resolveThemeColor(getContext(),
            R.attr.danger_text_primary))
        (binding!!.fieldCurrencyLabel as TextView).setTextColor(BackgroundStyler.resolveThemeColor(getContext(),
            R.attr.main_text_secondary))

        // The text appearances are applied after the colours above.
        binding!!.fieldLabel.setTextAppearance(R.style.small_regular)
        (binding!!.fieldPercent as TextView).setTextAppearance(R.style.small_medium)
        binding!!.fieldValue.setTextAppearance(R.style.large_medium)
        binding!!.errorMessage.setTextAppearance(R.style.small_regular)
        binding!!.fieldCurrencyLabel.setTextAppearance(R.style.small_regular)
        // The hint colour comes from the focused/default list built by getFieldColorStateList.
        binding!!.fieldValue.setHintTextColor(getFieldColorStateList())
        // densityDpi * 10 is computed before dividing by 160. At 480 dpi this gives 30, and at
        // 240 dpi it gives 15.
        BackgroundStyler.applyBackgroundColors(binding!!.fieldBackgroundContainer as ConstraintLayout,
            R.attr.main_bg_primary_alt,
            -1,
            -1, context.resources.displayMetrics.densityDpi * 10 / 160)
        (binding!!.fieldSlider as TradeSlider).onOverlayShow()
    }

    var errorMessage: String? = null
        set(errorMessage: String?) {
            field = errorMessage
            // Null, empty and whitespace-only messages are all treated as no error: the line is
            // hidden and its text cleared.
            if (!errorMessage.isNullOrBlank()) {
                if (binding != null) (binding!!.errorMessage as TextView).visibility = VISIBLE
                if (binding != null) (binding!!.errorMessage as TextView).text = errorMessage
                // With an error, the second colour and a border of one dp are supplied. Without
                // one, both are passed as -1.
                BackgroundStyler.applyBackgroundColors(if (binding != null) binding!!.fieldBackgroundContainer as ConstraintLayout else null,
                    R.attr.main_bg_primary_alt,
                    R.attr.danger_bg_primary,
                    Math.round(context.resources.displayMetrics.density),
                    context.resources.displayMetrics.densityDpi * 10 / 160)
            } else {
                if (binding != null) (binding!!.errorMessage as TextView).visibility = GONE
                if (binding != null) (binding!!.errorMessage as TextView).text = ""
                BackgroundStyler.applyBackgroundColors(if (binding != null) binding!!.fieldBackgroundContainer as ConstraintLayout else null,
                    R.attr.main_bg_primary_alt,
                    -1,
                    -1, context.resources.displayMetrics.densityDpi * 10 / 160)
            }
        }

    /**
     * The initializer does not run the setter, so at start the slider keeps the visibility set by
     * the layout until a value is assigned here.
     */
    var walletHidden: Boolean = true
        set(value) {
        field = value
            when {
                // When the wallet is hidden, the slider is removed from the layout (GONE) rather
                // than only made invisible.
                value -> {
                    if (binding != null) (binding!!.fieldSlider as TradeSlider).visibility = GONE
                }
                else -> {
                    if (binding != null) (binding!!.fieldSlider as TradeSlider).visibility = VISIBLE
                }
            }
    }

    /**
     * Nothing in this view shows these two views again once they are hidden.
     */
    fun hidePercentageViews() {
        if (binding != null) (binding!!.fieldPercent as TextView).visibility = GONE
        if (binding != null) (binding!!.fieldPercentDot as TextViewPlus).visibility = GONE
    }

    fun setDecimalLimit(decimalLimitSize: Int) {
        // Assigning a new array replaces every existing filter on the field, including any set in
        // the layout, with the single decimal filter.
        if (binding != null) (binding!!.fieldValue as EditText).filters =
            arrayOf<InputFilter>(DecimalInputFilter(decimalLimitSize))
    }

    fun setFieldActionType(action: Int) {
        // The value is stored as the field's imeOptions, which sets the keyboard's action key.
        if (binding != null) (binding!!.fieldValue as EditText).imeOptions = action
    }

    /**
     * Only the text field is enabled or disabled. The minus and plus buttons, the slider and the
     * currency dropdown keep responding.
     */
    fun setUserInteractionEnabled(value: Boolean) {
        when {
            value -> {
                if (binding != null) (binding!!.fieldValue as EditText).isEnabled = true
            }
            else -> {
                if (binding != null) (binding!!.fieldValue as EditText).isEnabled = false
            }
        }
    }

    var showPercentageView: Boolean
        get() = if (binding != null) (binding!!.fieldSlider as TradeSlider).getShowPercentageView() else false
        set(showPercentageView) {
            if (binding != null) (binding!!.fieldSlider as TradeSlider).setShowPercentageView(
                showPercentageView)
        }
    var sliderValue: Float
        get() = if (binding != null) (binding!!.fieldSlider as TradeSlider).getValue() / 100.0f else 0F
        set(value) {
            if (binding != null) (binding!!.fieldSlider as TradeSlider).setValue(
                max(min(value, 1f), 0f) * 100f)
        }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
