/*
 * Builds a trade input row from an inflated layout (label, currency label, minus and plus buttons,
 * a percentage slider, a message line and a numeric EditText) and forwards its events to one
 * FieldListener. Text edits reach the listener through the TextWatcher callbacks, focus changes
 * through onFocusChange, and slider movement through the SliderListener callbacks, with
 * onValueChange snapping to 25% steps. The editing flag is set before and cleared after each text
 * change, and the value setter reads it so programmatic writes are dropped mid-edit. All view
 * access goes through binding, which bindViews fills once in init or throws.
 */
package com.taldaria.wazirx.views.exchange.spot.trade

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.custom.TradeSlider

import java.util.Timer

import kotlin.math.max
import kotlin.math.min

import unnamed.BackgroundStyler
import unnamed.CommonUtils2
import unnamed.DecimalInputFilter
import unnamed.ErrorReporter
import unnamed.FieldClickListener
import unnamed.FieldListener
import unnamed.InfoTipViews
import unnamed.LoadingOverlayLayout
import unnamed.ServiceLocator
import unnamed.SliderListener
import unnamed.TouchListenerWrapper
import unnamed.TradeFieldRepeatListener
import unnamed.ViewFeedback
import unnamed.ViewFinder

/**
 * This instance is itself the TextWatcher, focus listener and slider listener for its own input
 * and slider. The minus and plus buttons get separate listener objects built with this field and
 * an index of 0 or 1.
 */
class TradeBuySellField(context: Context, attributeSet: AttributeSet) : LoadingOverlayLayout(context, attributeSet), TextWatcher, View.OnFocusChangeListener, SliderListener {

    /**
     * Receives every input, focus and slider event. While it is null, those events are dropped.
     */
    var listener: FieldListener? = null

    /**
     * Assigned once in init from bindViews, which throws rather than return null. The null checks
     * below matter only for overridden methods called before init finishes, such as during
     * superclass construction.
     */
    private val binding: InfoTipViews?

    var title: String? = null
        set(value) {
            // The label text is set only here, so a title stored while binding is null is never
            // applied to the label later.
            field = value

            binding?.let { (it.fieldLabel as TextView).text = value }
        }

    var currencyName: String? = null
        set(value) {
            field = value

            binding?.let { (it.currencyLabel as TextView).text = value }
        }

    /**
     * The initial true does not go through the setter, so the slider keeps its layout visibility
     * until walletHidden is first assigned.
     */
    var walletHidden: Boolean = true
        set(value) {
            field = value

            if (value) {
                binding?.let { (it.slider as TradeSlider).visibility = View.GONE }
            } else {
                binding?.let { (it.slider as TradeSlider).visibility = View.VISIBLE }
            }
        }

    /**
     * True from beforeTextChanged until the end of afterTextChanged, so it is still set while
     * listener.onInputChanged runs. The value setter does nothing while it is true.
     */
    var editing = false

    /**
     * Builds a new list on each read. The focused entry comes first because ColorStateList uses
     * the first entry whose states match, and the empty set matches every other state. A missing
     * context gives color 0.
     */
    private val fieldColorStateList: ColorStateList
        get() {
            val states = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf())

            val focusedColor = context?.let {
                CommonUtils2.getThemeColor(it.theme, ServiceLocator.get().themeStyle, intArrayOf(R.attr.colorLabel), 0, 0)
            } ?: 0

            val defaultColor = context?.let {
                CommonUtils2.getThemeColor(it.theme, ServiceLocator.get().themeStyle, intArrayOf(R.attr.colorLabel), 0, 0)
            } ?: 0

            val colors = intArrayOf(focusedColor, defaultColor)
            return ColorStateList(states, colors)
        }

    var repeatTimer: Timer? = null

    init {
        // Inflated without attaching, then added explicitly below once bindViews has found every
        // required child.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_buy_sell_field, this, false)

        val views = bindViews(view)
        binding = views

        val root = views.container as ConstraintLayout
        val minus = views.minus as View
        val plus = views.plus as View
        val slider = views.slider as TradeSlider
        val input = views.input as EditText

        addView(root)

        // The same instance watches text and focus, so afterTextChanged and onFocusChange forward
        // straight to listener.
        input.addTextChangedListener(this)
        input.setOnFocusChangeListener(this)

        minus.setOnClickListener(FieldClickListener(this, 0))
        plus.setOnClickListener(FieldClickListener(this, 1))

        slider.setSliderListener(this)

        // Each button gets both a click listener and a touch listener with the same index: 0 for
        // minus, 1 for plus.
        minus.setOnTouchListener(TouchListenerWrapper(TradeFieldRepeatListener(this, 0)))
        plus.setOnTouchListener(TouchListenerWrapper(TradeFieldRepeatListener(this, 1)))

        // Tapping the input explicitly requests focus, which then fires onFocusChange.
        input.setOnClickListener { (views.input as EditText).requestFocus() }

        // Runs last, after binding is assigned. onOverlayShow returns without styling when binding
        // is null.
        onOverlayChanged()
    }

    /**
     * Looks up each required child in order, writing its ID to missingId before the check, so on
     * failure the report names the first child not found. For example, if field_slider is absent,
     * every earlier lookup passed and field_slider is reported. After reporting through
     * ErrorReporter it throws NullPointerException, so init never finishes with a partial binding.
     * field_container and field_labels_container are only checked, not kept.
     */
    private fun bindViews(view: View): InfoTipViews {
        var missingId = R.id.field_container
        if ((ViewFinder.findChildViewById(view, R.id.field_container) as ConstraintLayout?) != null) {
            missingId = R.id.field_currency_dot
            val currencyDot = ViewFinder.findChildViewById(view, R.id.field_currency_dot) as TextViewPlus?
            if (currencyDot != null) {
                missingId = R.id.field_currency_label
                val currencyLabel = ViewFinder.findChildViewById(view, R.id.field_currency_label) as TextView?
                if (currencyLabel != null) {
                    missingId = R.id.field_label
                    val fieldLabel = ViewFinder.findChildViewById(view, R.id.field_label) as TextView?
                    if (fieldLabel != null) {
                        missingId = R.id.field_labels_container
                        if ((ViewFinder.findChildViewById(view, R.id.field_labels_container) as ConstraintLayout?) != null) {
                            missingId = R.id.field_minus
                            val minus: View? = ViewFinder.findChildViewById(view, R.id.field_minus) as TextViewPlus?
                            if (minus != null) {
                                missingId = R.id.field_percent
                                val percentText = ViewFinder.findChildViewById(view, R.id.field_percent) as TextView?
                                if (percentText != null) {
                                    missingId = R.id.field_percent_dot
                                    val percentDot = ViewFinder.findChildViewById(view, R.id.field_percent_dot) as TextViewPlus?
                                    if (percentDot != null) {
                                        missingId = R.id.field_plus
                                        val plus: View? = ViewFinder.findChildViewById(view, R.id.field_plus) as TextViewPlus?
                                        if (plus != null) {
                                            val root = view as ConstraintLayout
                                            missingId = R.id.field_slider
                                            val slider = ViewFinder.findChildViewById(view, R.id.field_slider) as TradeSlider?
                                            if (slider != null) {
                                                missingId = R.id.field_value
                                                val input = ViewFinder.findChildViewById(view, R.id.field_value) as EditText?
                                                if (input != null) {
                                                    return InfoTipViews(root, currencyDot, currencyLabel, fieldLabel, minus, percentText, percentDot, plus,
                                                            root, slider, input, 9)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        ErrorReporter.reportError("Missing required view with ID: " + view.resources.getResourceName(missingId))
        throw NullPointerException()
    }

    /**
     * value.toInt() truncates before the ranges are checked: 12.9 becomes 12 and snaps to 0, 13
     * snaps to 25, 40 snaps to 50, and 88 or more snaps to 100. The snapped value is written to
     * the slider before listener.onSliderMoved is called, and haptic feedback follows last.
     */
    override fun onValueChange(value: Float) {
        val progress = value.toInt()
        var newPercent = 0

        // Snaps the slider to the nearest 25% step
        when (progress) {
            in Int.MIN_VALUE..12 -> newPercent = 0
            in 13..37 -> newPercent = 25
            in 38..62 -> newPercent = 50
            in 63..87 -> newPercent = 75
            in 88..Int.MAX_VALUE -> newPercent = 100
        }

        binding?.let { (it.slider as TradeSlider).setValue(newPercent.toFloat()) }

        listener?.onSliderMoved()

        binding?.let { ViewFeedback.perform(it.slider as TradeSlider) }
    }

    /**
     * Notifies before clearing editing, so any value write the listener makes during
     * onInputChanged is ignored and the typed text is kept.
     */
    override fun afterTextChanged(s: Editable?) {
        listener?.onInputChanged()

        editing = false
    }

    /**
     * Marks the start of a change so the value setter stays inactive until afterTextChanged
     * finishes.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        editing = true
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Drag updates only notify the listener; unlike onValueChange, they do not snap the slider.
     */
    override fun onDragValueChange(value: Float) {
        listener?.onSliderMoved()
    }

    override fun onSliderTouchStart() {
        listener?.onSliderDragStart()
    }

    override fun onSliderTouchEnd() {
        listener?.onSliderDragEnd()
    }

    /**
     * Reports the input's focus rather than this layout's own, and false when binding is null.
     */
    override fun hasFocus(): Boolean {
        return binding?.let { (it.input as EditText).hasFocus() } ?: false
    }

    /**
     * Re-applies theme colors and text appearances to every child: secondary text color for
     * labels, dots and buttons, and primary for the input. Order matters, because
     * setTextAppearance applies any text color its style defines and would replace a color set
     * earlier.
     */
    override fun onOverlayShow() {
        val views = binding ?: return

        val currencyLabel = views.currencyLabel as TextView
        val fieldLabel = views.fieldLabel as TextView
        val input: TextView = views.input as EditText

        (views.minus as TextViewPlus).setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))

        (views.plus as TextViewPlus).setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))

        fieldLabel.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))

        currencyLabel.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))

        (views.currencyDot as TextViewPlus).setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))

        (views.percentDot as TextViewPlus).setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_secondary))

        input.setTextColor(BackgroundStyler.resolveColor(context, R.attr.main_text_primary))

        fieldLabel.setTextAppearance(R.style.xsmall_medium)

        currencyLabel.setTextAppearance(R.style.xsmall_medium)

        (views.percentText as TextView).setTextAppearance(R.style.xsmall_medium)

        input.setTextAppearance(R.style.base_medium)

        // The hint uses the state list, so its color is resolved per focus state from colorLabel.
        input.setHintTextColor(fieldColorStateList)

        val container = views.container as ConstraintLayout
        // Multiplying before the integer division keeps the density factor: 480 dpi gives 30, and
        // 240 dpi gives 15.
        BackgroundStyler.applyBackgroundColors(container, R.attr.main_bg_primary_alt, -1, -1, context.resources.displayMetrics.densityDpi * 10 / 160)

        (views.slider as TradeSlider).onOverlayShow()
    }

    /**
     * Returns the input text, or an empty string when binding is null. The setter is skipped while
     * editing; otherwise it detaches this watcher around setText, so a programmatic write neither
     * reaches listener.onInputChanged nor toggles editing.
     */
    var value: String
        get() {
            return binding?.let { (it.input as EditText).text?.toString() } ?: ""
        }
        set(value) {
            if (!editing) {
                binding?.let { (it.input as EditText).removeTextChangedListener(this@TradeBuySellField) }
                binding?.let { (it.input as EditText).setText(value) }
                binding?.let { (it.input as EditText).addTextChangedListener(this@TradeBuySellField) }
            }
        }

    /**
     * Maps the slider's 0 to 100 range onto 0 to 1, so a slider at 75 reads 0.75. The setter
     * clamps first, so 1.3 writes 100 and -0.2 writes 0. It does not snap to steps and calls no
     * listener here.
     */
    var sliderValue: Float
        get() {
            return binding?.let { (it.slider as TradeSlider).getValue() / 100f } ?: 0f
        }
        set(newValue) {
            binding?.let { (it.slider as TradeSlider).setValue(max(min(newValue, 1f), 0f) * 100f) }
        }

    /**
     * The message text and its dot are toggled together here and in showMessage.
     */
    fun hideMessage() {
        binding?.let { (it.percentText as TextView).visibility = View.GONE }

        binding?.let { (it.percentDot as TextViewPlus).visibility = View.GONE }
    }

    /**
     * Sets the text and color before making the pair visible. A null message shows an empty line.
     */
    fun showMessage(color: Int, message: String?) {
        binding?.let { (it.percentText as TextView).text = message }

        binding?.let { (it.percentText as TextView).setTextColor(color) }

        binding?.let { (it.percentText as TextView).visibility = View.VISIBLE }

        binding?.let { (it.percentDot as TextViewPlus).visibility = View.VISIBLE }
    }

    /**
     * Maps the boolean onto two separate listener calls, one for gaining focus and one for losing
     * it.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            listener?.onFocusGained()
        } else {
            listener?.onFocusLost()
        }
    }

    /**
     * Replaces the whole filters array, so any filters set in the layout, such as a maximum
     * length, are dropped and only this DecimalInputFilter applies.
     */
    fun setDecimalLimit(decimalLimit: Int) {
        binding?.let { (it.input as EditText).filters = arrayOf(DecimalInputFilter(decimalLimit)) }
    }

    /**
     * Written directly to the input's imeOptions, which set the keyboard's action for this field.
     */
    fun setFieldActionType(imeOptions: Int) {
        binding?.let { (it.input as EditText).imeOptions = imeOptions }
    }

    companion object {

        @JvmField
        val DEFAULT_FIELD_INDEX = 0
    }

}
