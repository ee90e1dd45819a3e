/*
 * Shows a take-profit and stop-loss field in one of two states: an empty prompt, or a value field
 * that reads "tp / sl". The constructor inflates the layout, checks that every required child
 * exists and wraps the children in a binding. It then sends clicks on four areas to one listener
 * type, keyed by index. Callers set currencies, errorMessage and the fraction-digit bounds, then
 * pass TradeValues to updateValueDisplay. onOverlayShow applies theme colors, text styles and
 * backgrounds, and onOverlayHide only resets the title.
 */
package com.taldaria.wazirx.views.exchange.futures.trade

import unnamed.LoadingOverlayLayout
import unnamed.TradeValues
import unnamed.NumberFormatter
import unnamed.ThemeUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.DottedUnderlineTextView
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.math.BigDecimal
import java.util.Locale
import unnamed.Callbacks
import unnamed.ErrorReporter
import unnamed.ViewFuturesTpSlFormBinding
import unnamed.GeneralUtils
import unnamed.ImageLoader
import unnamed.PressScaleTouchListener
import unnamed.TpSlClickListener
import unnamed.ViewFinder

/**
 * Has only the (Context, AttributeSet) constructor, the one layout inflation uses. Construction
 * throws if the inflated layout lacks any required child view.
 */
class FuturesTpSlFormView(context: Context, attributeSet: AttributeSet) : LoadingOverlayLayout(context, attributeSet) {

    var listener : Callbacks? = null

    var selectedCurrency : String? = null

    /**
     * Assigned once in init, either to a new binding or not at all because the constructor throws.
     * It is declared nullable, so every use goes through ?. or an early return.
     */
    private val binding : ViewFuturesTpSlFormBinding?

    var title : String? = null

    /**
     * updateValueDisplay passes this and maxFractionDigits to NumberFormatter.formatDecimal and
     * sends a null bound as 0. With both unset, values are formatted with 0 to 0 fraction digits.
     */
    var minFractionDigits: Int? = null

    var maxFractionDigits: Int? = null

    /**
     * The emptyList() initializer sets the backing field without running this setter. The dot and
     * label therefore keep their layout visibility until the first assignment.
     */
    var currencies : List<String> = emptyList()
        set(value) {
            field = value
            // Exactly one entry shows the dot and a label built from that entry. An empty list or
            // several entries hide both, so value[0] is only read when the list has one element.
            // For example, listOf("usdt") shows the label, while listOf("usdt", "inr") hides it.
            if (value.size == 1) {
                binding?.fieldCurrencyDot?.visibility = View.VISIBLE
                binding?.fieldCurrencyLabel?.visibility = View.VISIBLE
                binding?.let { GeneralUtils.setUpperCaseText(value[0], Locale.ROOT, it.fieldCurrencyLabel) }
            } else {
                binding?.fieldCurrencyLabel?.visibility = View.GONE
                binding?.fieldCurrencyDot?.visibility = View.GONE
            }
        }

    var editing: Boolean = false

    /**
     * As with currencies, the initial null does not run the setter. The message view keeps its
     * layout visibility until the first assignment.
     */
    var errorMessage: String? = null
        set(value) {
            field = value
            // Blank counts as no error. null, "" and "   " all take the else branch, which hides
            // and empties the message and redraws the field background without the danger stroke.
            if (!value.isNullOrBlank()) {
                binding?.errorMessage?.visibility = View.VISIBLE
                binding?.errorMessage?.text = value
                // The stroke is one dp rounded to whole pixels; the radius multiplies by 10 first.
                // For example, 480 dpi gives a 3 px stroke and a 30 px corner radius, and 240 dpi
                // gives 2 px and 15.
                val strokeWidth = Math.round(context.resources.displayMetrics.density)
                ThemeUtils.setStrokedBackground(
                    binding?.fieldSetTpSlDataBackgroundView,
                    R.attr.main_bg_primary_alt,
                    R.attr.danger_bg_primary,
                    strokeWidth,
                    context.resources.displayMetrics.densityDpi * 10 / 160
                )
            } else {
                binding?.errorMessage?.visibility = View.GONE
                binding?.errorMessage?.text = ""
                // This is the same call as the error branch, with -1 in place of both the stroke
                // color attribute and the stroke width. The fill attribute and the last argument
                // are unchanged.
                ThemeUtils.setStrokedBackground(
                    binding?.fieldSetTpSlDataBackgroundView,
                    R.attr.main_bg_primary_alt,
                    -1,
                    -1,
                    context.resources.displayMetrics.densityDpi * 10 / 160
                )
            }
        }

    init {
        // Passing this as parent with attachToRoot false lets the inflater build layout params for
        // the root from this layout without attaching it. addView adds it later, once the binding
        // exists.
        val view = LayoutInflater.from(context).inflate(R.layout.view_futures_tp_sl_form, this, false)
        // Each required child is looked up in turn. A missing one is reported with its resource
        // name and then aborts construction with a NullPointerException, so the binding is never
        // built with a missing view.
        val addIcon = ViewFinder.findChildViewById(view, R.id.add_icon) as TextViewPlus?
        if (addIcon == null) {
            val missingId = R.id.add_icon
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        val errorMessage = ViewFinder.findChildViewById(view, R.id.error_message) as TextView?
        if (errorMessage == null) {
            val missingId = R.id.error_message
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        val fieldCurrencyDot = ViewFinder.findChildViewById(view, R.id.field_currency_dot) as TextView?
        if (fieldCurrencyDot == null) {
            val missingId = R.id.field_currency_dot
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        val fieldCurrencyLabel = ViewFinder.findChildViewById(view, R.id.field_currency_label) as TextView?
        if (fieldCurrencyLabel == null) {
            val missingId = R.id.field_currency_label
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout. This
        // root is both the binding's first argument and the view added to this layout.
        val constraintLayout = view as ConstraintLayout
        val fieldSetTpSlDataContainer =
            ViewFinder.findChildViewById(view, R.id.field_set_tp_sl_data_container) as ConstraintLayout?
        if (fieldSetTpSlDataContainer == null) {
            val missingId = R.id.field_set_tp_sl_data_container
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        val fieldSetTpSlNoDataBackgroundView =
            ViewFinder.findChildViewById(view, R.id.field_set_tp_sl_no_data_background_view) as ConstraintLayout?
        if (fieldSetTpSlNoDataBackgroundView == null) {
            val missingId = R.id.field_set_tp_sl_no_data_background_view
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        val fieldSetTpSlNoDataContainer =
            ViewFinder.findChildViewById(view, R.id.field_set_tp_sl_no_data_container) as ConstraintLayout?
        if (fieldSetTpSlNoDataContainer == null) {
            val missingId = R.id.field_set_tp_sl_no_data_container
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        // This view is looked up under the id field_tp_sl_data_background_view. The errorMessage
        // setter draws its border, and it takes the click with index 2.
        val fieldSetTpSlDataBackgroundView =
            ViewFinder.findChildViewById(view, R.id.field_tp_sl_data_background_view) as ConstraintLayout?
        if (fieldSetTpSlDataBackgroundView == null) {
            val missingId = R.id.field_tp_sl_data_background_view
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        val fieldTpSlValue = ViewFinder.findChildViewById(view, R.id.field_tp_sl_value) as DottedUnderlineTextView?
        if (fieldTpSlValue == null) {
            val missingId = R.id.field_tp_sl_value
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        val infoIcon = ViewFinder.findChildViewById(view, R.id.info_icon) as TextViewPlus?
        if (infoIcon == null) {
            val missingId = R.id.info_icon
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        val infoIconContainer = ViewFinder.findChildViewById(view, R.id.info_icon_container) as ConstraintLayout?
        if (infoIconContainer == null) {
            val missingId = R.id.info_icon_container
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        val tpSlDeleteIcon = ViewFinder.findChildViewById(view, R.id.tp_sl_delete_icon) as ImageView?
        if (tpSlDeleteIcon == null) {
            val missingId = R.id.tp_sl_delete_icon
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        val tpSlTitle = ViewFinder.findChildViewById(view, R.id.tp_sl_title) as TextView?
        if (tpSlTitle == null) {
            val missingId = R.id.tp_sl_title
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        val tpSlValueLabel = ViewFinder.findChildViewById(view, R.id.tp_sl_value_label) as TextView?
        if (tpSlValueLabel == null) {
            val missingId = R.id.tp_sl_value_label
            ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            throw NullPointerException()
        }
        // The arguments are positional, so their order must match the binding constructor's
        // parameters. Swapping two views of the same type would still compile.
        binding = ViewFuturesTpSlFormBinding(
            constraintLayout,
            addIcon,
            errorMessage,
            fieldCurrencyDot,
            fieldCurrencyLabel,
            fieldSetTpSlDataContainer,
            fieldSetTpSlNoDataBackgroundView,
            fieldSetTpSlNoDataContainer,
            fieldSetTpSlDataBackgroundView,
            fieldTpSlValue,
            infoIcon,
            infoIconContainer,
            tpSlDeleteIcon,
            tpSlTitle,
            tpSlValueLabel
        )
        // The root is added and onOverlayChanged() runs only after binding is assigned. The
        // overlay hooks below therefore find the views if that call reaches them.
        addView(constraintLayout)
        onOverlayChanged()
        binding?.apply {
            val deleteIcon = tpSlDeleteIcon
            val fieldContainer = fieldSetTpSlDataBackgroundView
            val infoContainer = infoIconContainer
            val noDataField = fieldSetTpSlNoDataBackgroundView
            // The index tells the shared click listener which view was clicked
            noDataField.setOnClickListener(TpSlClickListener(this@FuturesTpSlFormView, 0))
            infoContainer.setOnClickListener(TpSlClickListener(this@FuturesTpSlFormView, 1))
            fieldContainer.setOnClickListener(TpSlClickListener(this@FuturesTpSlFormView, 2))
            deleteIcon.setOnClickListener(TpSlClickListener(this@FuturesTpSlFormView, 3))
            noDataField.setOnTouchListener(PressScaleTouchListener())
            fieldContainer.setOnTouchListener(PressScaleTouchListener())
            deleteIcon.setOnTouchListener(PressScaleTouchListener())
            infoContainer.setOnTouchListener(PressScaleTouchListener())
        }
    }

    /**
     * Resolves every color from the theme each time it runs, so a theme change is picked up on the
     * next show. Returns without effect while binding is null.
     */
    override fun onOverlayShow() {
        val b = binding ?: return
        b.apply {
            tpSlTitle.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_primary))
            infoIcon.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary))
            addIcon.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary))
            tpSlTitle.setTextAppearance(R.style.small_medium)
            tpSlValueLabel.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary))
            fieldCurrencyDot.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_tertiary))
            fieldCurrencyLabel.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary))
            fieldTpSlValue.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_primary))
            errorMessage.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.danger_text_primary))

            // Apply xsmall_regular text appearance for small text elements
            tpSlValueLabel.setTextAppearance(R.style.xsmall_regular)
            fieldCurrencyDot.setTextAppearance(R.style.xsmall_regular)
            fieldCurrencyLabel.setTextAppearance(R.style.xsmall_regular)
            fieldTpSlValue.setTextAppearance(R.style.small_medium)
            errorMessage.setTextAppearance(R.style.small_regular)

            val noDataContext = fieldSetTpSlNoDataContainer.context
            // Stroke width uses the same scale as the error border, giving the same 1 px at 160
            // dpi.
            val strokeWidth = Math.round(noDataContext.resources.displayMetrics.density)
            // The no-data field gets a stroked background here. The data field only gets its fill
            // below, because its border depends on errorMessage.
            ThemeUtils.setStrokedBackground(
                fieldSetTpSlNoDataBackgroundView,
                R.attr.main_bg_surface_alt,
                R.attr.main_bg_tertiary,
                strokeWidth,
                context.resources.displayMetrics.densityDpi * 10 / 160
            )
            // Only the fill is set here. A border drawn earlier by the errorMessage setter is
            // replaced by this plain background until errorMessage is set again.
            ThemeUtils.setBackgroundAttr(fieldSetTpSlDataBackgroundView, R.attr.main_bg_primary_alt)
            ImageLoader.loadIconView(
                tpSlDeleteIcon,
                "icon_delete",
                ThemeUtils.resolveThemeColor(context, R.attr.main_text_tertiary),
                null
            )
        }
    }

    /**
     * Only restores the title text. The colors, styles, backgrounds and delete icon applied by
     * onOverlayShow stay as they were.
     */
    override fun onOverlayHide() {
        val b = binding ?: return
        b.apply {
            tpSlTitle.setText(R.string.set_tp_sl)
        }
    }

    /**
     * A value counts as present only when it is non-null and greater than zero, so null, 0, 0.00
     * and negatives all count as absent. Presence picks between the empty prompt and the value
     * field, and each side of the text is then formatted or shown as "--" on its own.
     */
    fun updateValueDisplay(values: TradeValues) {
        val hasTakeProfit = values.takeProfit?.let { it.compareTo(BigDecimal.ZERO) > 0 } == true
        val hasStopLoss = values.stopLoss?.let { it.compareTo(BigDecimal.ZERO) > 0 } == true
        // For example, takeProfit 120 with stopLoss null gives ONE_PRESENT, and both at 0 give
        // NONE_PRESENT.
        val presenceState = when {
            hasTakeProfit && hasStopLoss -> PresenceState.BOTH_PRESENT
            hasTakeProfit || hasStopLoss -> PresenceState.ONE_PRESENT
            else -> PresenceState.NONE_PRESENT
        }
        val b = binding ?: return
        b.apply {
            when (presenceState) {
                PresenceState.NONE_PRESENT -> {
                    // clearAnimation cancels any view animation still running on the data views
                    // before they are hidden. In this state the value text keeps whatever it
                    // showed last.
                    fieldSetTpSlDataContainer.clearAnimation()
                    fieldSetTpSlDataBackgroundView.clearAnimation()
                    fieldSetTpSlNoDataContainer.visibility = View.VISIBLE
                    fieldSetTpSlDataContainer.visibility = View.GONE
                }

                PresenceState.ONE_PRESENT,
                PresenceState.BOTH_PRESENT -> {
                    // ONE_PRESENT and BOTH_PRESENT share this branch, so the text always carries
                    // both sides, with the missing one as "--".
                    fieldSetTpSlNoDataContainer.visibility = View.GONE
                    fieldSetTpSlDataContainer.visibility = View.VISIBLE
                    // Null gives "--" because null?.toString() is null. Zero is tested with
                    // compareTo, so 0.00 also gives "--" even though it does not equal
                    // BigDecimal.ZERO. A null from the formatter falls back to "--" as well. A
                    // negative takeProfit goes to the formatter, because only null and zero are
                    // replaced.
                    val tpValue =
                        if (values.takeProfit?.toString().isNullOrEmpty())
                            "--"
                        else if (values.takeProfit != null && values.takeProfit?.compareTo(BigDecimal.ZERO) == 0)
                            "--"
                        else
                            values.takeProfit?.let {
                                NumberFormatter.formatDecimal(
                                    it,
                                    minFractionDigits ?: 0,
                                    maxFractionDigits ?: 0
                                ) ?: "--"
                            } ?: "--"
                    // Reaches the same outcomes as tpValue in a single condition. Here a null from
                    // formatDecimal leaves let returning null, and the outer elvis turns it into
                    // "--".
                    val slValue = if (values.stopLoss?.toString().isNullOrEmpty() ||
                        values.stopLoss == null || (values.stopLoss?.compareTo(BigDecimal.ZERO) == 0))
                        "--"
                    else values.stopLoss?.let {
                        NumberFormatter.formatDecimal(
                            it,
                            minFractionDigits ?: 0,
                            maxFractionDigits ?: 0
                        )
                    } ?: "--"
                    // For example, takeProfit 0 with stopLoss 25 gives ONE_PRESENT and the text
                    // "-- / " followed by 25 formatted with the current bounds.
                    fieldTpSlValue.text = "$tpValue / $slValue"
                }
            }
        }
    }

    /**
     * Only NONE_PRESENT changes which container is visible; the other two states render the same
     * way.
     */
    enum class PresenceState {
        NONE_PRESENT,
        ONE_PRESENT,
        BOTH_PRESENT
    }
}
