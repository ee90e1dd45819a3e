/*
 * Inflates a labelled numeric input row with minus and plus buttons, an optional currency picker,
 * a row of percentage tabs, and error, info and percentage labels, and binds its child views into
 * a FieldViews holder while it is being constructed. Callers configure the field through property
 * setters such as title, currencies and errorMessage, and through methods such as
 * setPercentageTabs, setValue and showTemporaryMessage, each of which writes straight into the
 * bound views. Text edits pass through the TextWatcher callbacks, which toggle the shared editing
 * flag and notify the ValueChangeListener. setValue does nothing while that flag is set.
 * onOverlayShow reapplies theme colours and text styles to the bound views.
 */
package com.taldaria.wazirx.views.exchange.futures.TpSl

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus

import java.util.Locale
import java.util.Objects
import java.util.Timer

import kotlin.jvm.functions.Function2

import unnamed.BackgroundStyler
import unnamed.CommonUtils2
import unnamed.DecimalInputFilter
import unnamed.SpinnerDropdownAligner
import unnamed.ErrorReporter
import unnamed.FieldClickListener
import unnamed.FieldViews
import unnamed.GeneralUtils
import unnamed.HideRunnable
import unnamed.HintSpinnerAdapter
import unnamed.LoadingOverlayLayout
import unnamed.PercentageTabItem
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.SpinnerItemSelectedListener
import unnamed.TpSlFieldRepeatListener
import unnamed.TouchListenerWrapper
import unnamed.ValueChangeListener
import unnamed.ViewClickListener
import unnamed.ViewFinder
import unnamed.ActionClickListener7

class FuturesTpSlField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LoadingOverlayLayout(context, attrs), TextWatcher, View.OnFocusChangeListener {
    
    companion object {
        /**
         * Index of the percentage tab that setPercentageTabs marks as selected, and the value
         * getSelectedIndex reports.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned once in init. If binding fails the constructor throws instead of storing null, so
     * after construction the null checks below never actually find null.
     */
    val viewHolder: FieldViews?

    /** The bound views; null when the layout could not be bound. */
    val views: FieldViews? get() = viewHolder

    /**
     * Builds the hint colour list for fieldValue. The focused state set comes first because a
     * ColorStateList uses the first state set that matches, and the empty set matches every state.
     * Each colour resolves colorLabel from the theme, or is 0 when there is no context.
     */
    private fun getFieldColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf()
        )

        val focusedColor = if (context == null) 0 else CommonUtils2.getThemeColor(
            context.theme,
            ServiceLocator.getInstance().themeResId,
            intArrayOf(R.attr.colorLabel),
            0,
            0
        )
        val normalColor = if (context == null) 0 else CommonUtils2.getThemeColor(
            context.theme,
            ServiceLocator.getInstance().themeResId,
            intArrayOf(R.attr.colorLabel),
            0,
            0
        )

        return ColorStateList(states, intArrayOf(focusedColor, normalColor))
    }

    /**
     * A new adapter replaces this one each time currencies is assigned.
     */
    var currencyAdapter: HintSpinnerAdapter? = null
    var title: String? = null
        set(value) {
            field = value
            viewHolder?.fieldLabel?.text = value
        }
    /**
     * Rebuilds the spinner adapter, then chooses one of three layouts by list size. An empty list
     * hides the currency views. A single entry shows as static upper-case text, so ["usdt"]
     * displays USDT. Two or more entries show the dropdown spinner instead.
     */
    var currencies: List<String> = emptyList()
        set(value) {
            field = value
            viewHolder?.let { holder ->
                currencyAdapter = HintSpinnerAdapter(
                    Objects.requireNonNull(context.getString(R.string.select_currency)),
                    Objects.requireNonNull(context),
                    field
                ).apply {
                    // Spinner text takes brand_text_primary from the theme, or 0 when there is no
                    // context.
                    textColor = context?.let {
                        CommonUtils2.getThemeColor(
                            it.theme,
                            ServiceLocator.getInstance().themeResId,
                            intArrayOf(R.attr.brand_text_primary),
                            0,
                            0
                        )
                    } ?: 0
                    allCaps = true
                }
                holder.currencyLabel.adapter = currencyAdapter
                // The selection listener is given index 0, this field and the holder.
                holder.currencyLabel.onItemSelectedListener =
                    SpinnerItemSelectedListener(0, this, holder)
                holder.currencyDropdown.viewTreeObserver.addOnGlobalLayoutListener(
                    SpinnerDropdownAligner(holder.currencyLabel, true, false)
                )
                // Only a list with more than one entry makes the dropdown container clickable.
                if (field.size > 1) {
                    holder.currencyDropdown.setOnClickListener(ViewClickListener(holder, 1))
                }
            }
            if (field.isEmpty()) {
                viewHolder?.currencyArrow?.visibility = View.GONE
                viewHolder?.currencyDropdown?.visibility = View.GONE
                viewHolder?.currencyValue?.visibility = View.GONE
            } else if (field.size == 1) {
                viewHolder?.currencyArrow?.visibility = View.VISIBLE
                viewHolder?.currencyDropdown?.visibility = View.GONE
                viewHolder?.currencyDot?.visibility = View.GONE
                viewHolder?.currencyValue?.visibility = View.VISIBLE
                viewHolder?.currencyValue?.let {
                    // Locale.ROOT keeps the upper-casing independent of the device language.
                    GeneralUtils.setUpperCaseText(field[0], Locale.ROOT, it)
                }
            } else {
                viewHolder?.currencyValue?.visibility = View.GONE
                viewHolder?.currencyArrow?.visibility = View.GONE
                viewHolder?.currencyDropdown?.visibility = View.VISIBLE
            }
        }

    /**
     * Null, empty or whitespace-only text counts as no error and clears the label. Any other text
     * is shown under the field, and the background switches to the danger variant.
     */
    var errorMessage: String? = null
        set(value) {
            field = value
            if (value.isNullOrBlank()) {
                viewHolder?.errorMessage?.visibility = View.GONE
                viewHolder?.errorMessage?.text = ""
                // The last argument is 10dp in whole pixels, computed with integer math: a
                // densityDpi of 440 gives 4400 / 160 = 27.
                BackgroundStyler.applyBackgroundColors(
                    viewHolder?.fieldBackgroundContainer,
                    R.attr.main_bg_primary_alt,
                    -1,
                    -1,
                    context.resources.displayMetrics.densityDpi * 10 / 160
                )
            } else {
                // The stroke argument in this branch is the density rounded to an int, so a
                // density of 2.75 gives 3.
                viewHolder?.errorMessage?.visibility = View.VISIBLE
                viewHolder?.errorMessage?.text = value
                // The danger attribute takes the place of the -1 used when there is no error.
                BackgroundStyler.applyBackgroundColors(
                    viewHolder?.fieldBackgroundContainer,
                    R.attr.main_bg_primary_alt,
                    R.attr.danger_bg_primary,
                    Math.round(context.resources.displayMetrics.density),
                    context.resources.displayMetrics.densityDpi * 10 / 160
                )
            }

        }

    init {
        // The layout is inflated without attaching it, so the root can be bound and checked before
        // addView adds it.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_futures_tp_sl_field, this, false)
        // Looks up every child view; the id of the first missing one is reported
        var id = R.id.error_message
        // Each lookup leaves the bind block with null at the first missing view, and id still
        // holds that view's id so the report below names it.
        val holder = run bind@{
            val errorMessage = ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind null
            id = R.id.field_background_container
            val fieldBackgroundContainer =
                ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.field_container
            // Looked up only to confirm the view exists; the result is not kept.
            ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.field_currency_arrow
            val currencyArrow = ViewFinder.findChildViewById(view, id) as TextViewPlus? ?: return@bind null
            id = R.id.field_currency_dot
            val currencyDot = ViewFinder.findChildViewById(view, id) as TextViewPlus? ?: return@bind null
            id = R.id.field_currency_dropdown
            val currencyDropdown = ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@bind null
            id = R.id.field_currency_label
            val currencyLabel = ViewFinder.findChildViewById(view, id) as AppCompatSpinner? ?: return@bind null
            id = R.id.field_currency_value
            val currencyValue = ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind null
            id = R.id.field_label
            val fieldLabel = ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind null
            id = R.id.field_labels_container
            val labelsContainer = ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.field_minus
            val minus = ViewFinder.findChildViewById(view, id) as TextViewPlus? ?: return@bind null
            id = R.id.field_percent
            val percent = ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind null
            id = R.id.field_percent_arrow
            val percentArrow = ViewFinder.findChildViewById(view, id) as TextViewPlus? ?: return@bind null
            id = R.id.field_percent_dot
            val percentDot = ViewFinder.findChildViewById(view, id) as TextViewPlus? ?: return@bind null
            id = R.id.field_plus
            val plus = ViewFinder.findChildViewById(view, id) as TextViewPlus? ?: return@bind null
            // The inflated root is cast rather than looked up, so id is not updated for it.
            val rootLayout = view as ConstraintLayout
            id = R.id.field_value
            val fieldValue = ViewFinder.findChildViewById(view, id) as EditText? ?: return@bind null
            id = R.id.field_value_container
            // Checked for presence only, like field_container above.
            ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.price_margin_info_label
            val priceMarginInfoLabel = ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind null
            id = R.id.tab_container
            val tabContainer = ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@bind null
            FieldViews(
                rootLayout, errorMessage, fieldBackgroundContainer, currencyArrow,
                currencyDot, currencyDropdown, currencyLabel, currencyValue, fieldLabel,
                labelsContainer, minus, percent, percentArrow, percentDot,
                plus, fieldValue, priceMarginInfoLabel, tabContainer
            )
        }
        // A missing view is reported and then thrown as NullPointerException, so a field that
        // finishes construction always has a holder.
        if (holder == null) {
            ErrorReporter.reportError("Missing required view with ID: " + view.resources.getResourceName(id))
            throw NullPointerException()
        }
        viewHolder = holder
        addView(holder.root)
        // The field acts as its own TextWatcher and focus listener for the value box.
        holder.fieldValue.addTextChangedListener(this)
        holder.fieldValue.onFocusChangeListener = this
        // Minus and plus each get a click listener and a touch listener, told apart by the second
        // argument: 0 for minus and 1 for plus.
        holder.minus.setOnClickListener(FieldClickListener(this, 0))
        holder.plus.setOnClickListener(FieldClickListener(this, 1))
        holder.minus.setOnTouchListener(TouchListenerWrapper(TpSlFieldRepeatListener(this, 0)))
        holder.plus.setOnTouchListener(TouchListenerWrapper(TpSlFieldRepeatListener(this, 1)))
        holder.fieldValue.setOnClickListener(ViewClickListener(holder, 0))
        // currencies still holds its empty default here, so the dropdown click listener is
        // normally attached later by the currencies setter.
        if (currencies.size > 1) {
            holder.currencyDropdown.setOnClickListener(ViewClickListener(holder, 1))
        }
        // Called last, after viewHolder and every listener are set.
        onOverlayChanged()
    }

    /**
     * Returns early when no holder is bound. Otherwise it resolves each colour from the theme
     * through the view context, then applies the text appearances, hint colours and backgrounds.
     */
    override fun onOverlayShow() {
        val holder = viewHolder ?: return

        holder.minus.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )

        holder.plus.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )

        holder.fieldLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )

        holder.currencyValue.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )

        holder.percentArrow.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )

        holder.currencyArrow.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )

        holder.fieldValue.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_primary
            )
        )

        holder.errorMessage.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.danger_text_primary
            )
        )

        holder.infoLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )

        (holder.currencyLabel.selectedView as? TextView)?.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.brand_text_primary
            )
        )

        holder.fieldLabel.setTextAppearance(R.style.small_regular)
        holder.percent.setTextAppearance(R.style.small_medium)
        holder.fieldValue.setTextAppearance(R.style.large_medium)
        holder.currencyValue.setTextAppearance(R.style.small_regular)
        holder.errorMessage.setTextAppearance(R.style.small_regular)
        holder.infoLabel.setTextAppearance(R.style.small_regular)

        (holder.currencyLabel.selectedView as? TextView)?.setTextAppearance(R.style.xsmall_regular)

        // The hint colour comes from getFieldColorStateList and switches on the focused state.
        holder.fieldValue.setHintTextColor(getFieldColorStateList())

        // Uses the same arguments as the no-error branch of errorMessage.
        BackgroundStyler.applyBackgroundColors(
            holder.fieldBackgroundContainer,
            R.attr.main_bg_primary_alt,
            -1,
            -1,
            context.resources.displayMetrics.densityDpi * 10 / 160
        )

        // Uses the float density. When resources are missing it falls back to 10.
        BackgroundStyler.stylePopupBackground(
            holder.currencyLabel,
            R.attr.main_bg_tertiary,
            (10 * (context.resources?.displayMetrics?.density
                ?: 1f)).toInt()
        )
    }


    /**
     * Always returns DEFAULT_INDEX, the tab that setPercentageTabs marks as selected.
     */
    fun getSelectedIndex(): Int {
        return DEFAULT_INDEX
    }

    /**
     * Reports the focus of the value box rather than of this layout, and false when it is unbound.
     */
    override fun hasFocus(): Boolean {
        return viewHolder?.fieldValue?.hasFocus() ?: false
    }

    /**
     * Hides the three labels that showInfoMessage makes visible.
     */
    fun hideSecondaryLabels() {
        viewHolder?.percent?.visibility = View.GONE
        viewHolder?.percentArrow?.visibility = View.GONE
        viewHolder?.percentDot?.visibility = View.GONE
    }

    var selectedCurrency: String? = null
    fun setChangeInPercentageAnimationRunning(running: Boolean) {
    }

    /**
     * Replaces the value box's whole filter array with a single DecimalInputFilter, which drops
     * any filters set earlier.
     */
    fun setDecimalLimit(precision: Int) {
        viewHolder?.fieldValue?.filters = arrayOf<InputFilter>(DecimalInputFilter(precision))
    }

    /**
     * Sets the IME action of the value box, for example EditorInfo.IME_ACTION_DONE or
     * IME_ACTION_NEXT.
     */
    fun setFieldActionType(action: Int) {
        viewHolder?.fieldValue?.imeOptions = action
    }

    /**
     * Called from afterTextChanged after every change to the value box text.
     */
    var listener: ValueChangeListener? = null

    /**
     * Receives an Int and a String. setOnTabSelectedListener only assigns it.
     */
    var tabSelectedListener: Function2<Int, String, Unit>? = null

    fun setOnTabSelectedListener(listener: Function2<Int, String, Unit>) {
        tabSelectedListener = listener
    }

    var timer: Timer? = null

    /**
     * Holds the hide callback that showTemporaryMessage last posted, so a later call can remove it
     * before posting its own.
     */
    var pendingHideRunnable: HideRunnable? = null

    /**
     * Rebuilds the tab row from scratch. Each tab gets width 0 and weight 1 against a weightSum
     * equal to the tab count, so four tabs each take a quarter of the row.
     */
    fun setPercentageTabs(details: List<PercentageTabItem>) {
        viewHolder?.tabContainer?.removeAllViews()
        viewHolder?.tabContainer?.weightSum = details.size.toFloat()
        if (viewHolder == null) return
        val context = viewHolder.tabContainer.getContext()
        if (context != null) {
            for (type: Int in details.indices) {
                val item = details.get(type)
                val inflater = LayoutInflater.from(context)
                val tabView = inflater.inflate(
                    R.layout.list_percentage_tab,
                    viewHolder.tabContainer, false
                )
                val arrow = tabView.findViewById<TextView>(R.id.percentage_arrow)
                val value = tabView.findViewById<TextView>(R.id.percentage_value)
                arrow.setTextAppearance(R.style.xxsmall_regular)
                value.setTextAppearance(R.style.small_medium)
                val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                params.weight = 1f
                // Every tab after the first gets a start margin so the tabs are spaced apart.
                if (type > DEFAULT_INDEX) {
                    // 6dp in pixels, truncated by toInt: a density of 2.75 gives 16.5, stored as
                    // 16.
                    params.marginStart = (6 * context.resources.displayMetrics.density).toInt()
                }
                tabView.setLayoutParams(params)
                arrow.setText(item.arrow)
                // A percent sign is appended, so a value of 25 appears as 25%.
                value.setText(item.value + "%")
                // Only the tab at DEFAULT_INDEX starts in the selected state.
                val selected = type == DEFAULT_INDEX
                BackgroundStyler.applyBackgroundColor(tabView, R.attr.main_bg_primary_alt)
                tabView.setSelected(selected)
                if (selected) {
                    arrow.setTextColor(
                        BackgroundStyler.resolveThemeColor(
                            context,
                            R.attr.main_text_secondary
                        )
                    )
                    value.setTextColor(
                        BackgroundStyler.resolveThemeColor(
                            context,
                            R.attr.main_text_secondary
                        )
                    )
                } else {
                    arrow.setTextColor(
                        BackgroundStyler.resolveThemeColor(
                            context,
                            R.attr.main_text_secondary
                        )
                    )
                    value.setTextColor(
                        BackgroundStyler.resolveThemeColor(
                            context,
                            R.attr.main_text_secondary
                        )
                    )
                }
                // The click listener receives this field, the tab's index and its item.
                tabView.setOnClickListener(ActionClickListener7(this, type, item))
                tabView.setOnTouchListener(PressScaleTouchListener())
                viewHolder.tabContainer.addView(tabView)
            }
        }
    }

    /**
     * Puts label into percent and message into percentDot, both in the given colour, and makes
     * percentArrow visible. percent and percentDot are only touched while attached to a window.
     * The colour and visibility changes, and percent's text, are skipped when the view already
     * holds that value.
     */
    fun showInfoMessage(color: Int, label: String?, message: String) {
        if (viewHolder != null && viewHolder.percent.isAttachedToWindow()) {
            if (viewHolder.percent.getText()
                    .toString() != label
            ) viewHolder.percent.setTextKeepState(label)
            if (viewHolder.percent.getCurrentTextColor() != color) viewHolder.percent.setTextColor(
                color
            )
            if (viewHolder.percent.getVisibility() != View.VISIBLE) viewHolder.percent.setVisibility(
                View.VISIBLE
            )
        }
        if (viewHolder != null && viewHolder.percentDot.isAttachedToWindow()) {
            viewHolder.percentDot.setText(message)
            if (viewHolder.percentDot.getCurrentTextColor() != color) viewHolder.percentDot.setTextColor(
                color
            )
            if (viewHolder.percentDot.getVisibility() != View.VISIBLE) viewHolder.percentDot.setVisibility(
                View.VISIBLE
            )
        }
        if (viewHolder != null && viewHolder.percentArrow.getVisibility() != View.VISIBLE) viewHolder.percentArrow.setVisibility(
            View.VISIBLE
        )
        // All three labels are redrawn even when nothing changed.
        if (viewHolder != null) viewHolder.percent.invalidate()
        if (viewHolder != null) viewHolder.percentArrow.invalidate()
        if (viewHolder != null) viewHolder.percentDot.invalidate()
    }

    /**
     * Cancels any pending hide callback and running fade animations first, so back-to-back calls
     * restart the timing instead of letting an earlier hide fire. It then fades builder into
     * infoLabel over 200 ms and posts a HideRunnable on the root to run 1.5 s later.
     */
    fun showTemporaryMessage(builder: SpannableStringBuilder?) {
        val oldRunnable = this.pendingHideRunnable
        if (oldRunnable != null && viewHolder != null) {
            val root = viewHolder.root
            if (root != null) root.removeCallbacks(oldRunnable)
        }

        this.pendingHideRunnable = null
        if (viewHolder != null) viewHolder.infoLabel.animate()?.cancel()

        if (viewHolder != null) viewHolder.priceMarginInfoLabel.animate()?.cancel()

        if (viewHolder != null) {
            val infoLabel = viewHolder.infoLabel
            // The price-margin label is hidden while infoLabel shows the message.
            viewHolder.priceMarginInfoLabel.setVisibility(View.GONE)
            // Alpha starts at 0 so the posted animation fades the text in. The animation starts on
            // a later pass of the message loop, after the view has been made visible.
            infoLabel.setAlpha(0.0f)
            infoLabel.setText(builder)
            infoLabel.setVisibility(View.VISIBLE)
            infoLabel.post { infoLabel.animate().alpha(1.0f).setDuration(200L).start() }
            val runnable = HideRunnable(this, 0)
            // The runnable is stored before it is posted, so the next call can remove it from the
            // root.
            this.pendingHideRunnable = runnable
            if (viewHolder != null) {
                val root = viewHolder.root
                if (root != null) root.postDelayed(runnable, 1500L)
            }
        }
    }

    /**
     * Returns the raw text of the value box, or an empty string when there is no text or no
     * holder.
     */
    fun getValue(): String {
        viewHolder?.let {
            return it.fieldValue.text?.toString() ?: ""
        }
        return ""
    }

    /**
     * True from beforeTextChanged until afterTextChanged, while the value box text is changing.
     */
    var editing: Boolean = false

    /**
     * Does nothing while editing is true. afterTextChanged calls the listener before it clears the
     * flag, so a setValue made from inside onValueChanged has no effect. Otherwise the text is
     * replaced and the cursor moves to its end.
     */
    fun setValue(value: String) {
        if (!this.editing) {
            if (viewHolder != null) viewHolder.fieldValue.setText(value)
            if (viewHolder != null) viewHolder.fieldValue.setSelection(value.length)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // The listener runs while editing is still true, and the flag is cleared only afterwards.
        listener?.onValueChanged()
        this.editing = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        this.editing = true
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {}
}
