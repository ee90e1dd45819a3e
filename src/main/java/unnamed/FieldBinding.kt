package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.custom.TradeSlider

/**
 * The views of an amount field: a label row with the available amount, the value input with minus
 * and plus steppers, the currency label/dot/dropdown, a percent slider and an error line. The
 * field views name the same views differently, so each view also answers to those names.
 */
class FieldBinding(
    private val rootView: ConstraintLayout,
    @JvmField val amountAvailableLabel: TextView,
    @JvmField val amountAvailableValue: TextView,
    @JvmField val errorView: TextView,
    @JvmField val fieldBackgroundContainer: ConstraintLayout,
    @JvmField val fieldCurrencyDot: TextViewPlus,
    @JvmField val fieldCurrencyDropdown: LinearLayout,
    @JvmField val fieldCurrencyLabel: TextView,
    @JvmField val fieldLabel: TextView,
    @JvmField val fieldMinus: TextViewPlus,
    @JvmField val fieldPercent: TextView,
    @JvmField val fieldPercentDot: TextViewPlus,
    @JvmField val fieldPlus: TextViewPlus,
    @JvmField val fieldSlider: TradeSlider,
    @JvmField val fieldValue: EditText,
    /** The price change next to the value (shown by price fields); its arrow icon. */
    @JvmField val changeLabel: TextView,
    @JvmField val changeIcon: TextViewPlus
) {

    /** The currency picker of fields that offer more than one currency; null in layouts without one. */
    @JvmField
    var currencySpinner: Spinner? = null

    /** The arrow of the currency dropdown (the wallet amount field hides it for a single currency); null in layouts without one. */
    @JvmField
    var currencyArrow: TextViewPlus? = null

    val root: ConstraintLayout get() = rootView

    val valueInput: EditText get() = fieldValue
    val tradeSlider: TradeSlider get() = fieldSlider
    val slider: TradeSlider get() = fieldSlider
    val errorText: TextView get() = errorView
    val errorLabel: TextView get() = errorView
    val fieldContainer: ConstraintLayout get() = fieldBackgroundContainer
    val currencySelector: LinearLayout get() = fieldCurrencyDropdown
    val currencyLabel: TextView get() = fieldCurrencyLabel
    val currencyIndicator: TextViewPlus get() = fieldCurrencyDot
    val currencyCaption: TextViewPlus get() = fieldPercentDot
    val titleText: TextView get() = fieldLabel
    val titleLabel: TextView get() = fieldLabel
    val minButton: TextViewPlus get() = fieldMinus
    val decrementButton: TextViewPlus get() = fieldMinus
    val maxButton: TextViewPlus get() = fieldPlus
    val incrementButton: TextViewPlus get() = fieldPlus
    val extraLabel: TextView get() = amountAvailableLabel
    val extraValue: TextView get() = amountAvailableValue
    /** The wallet amount field's names: the single-currency dot, the slider's percent mark, the label next to the title. */
    val currencyIcon: TextViewPlus get() = fieldCurrencyDot
    val sliderLabel: TextViewPlus get() = fieldPercentDot
    val subtitleText: TextView get() = amountAvailableLabel

    companion object {
        /** Inflates the amount field layout for [parent] (the caller adds its root) and binds its views. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): FieldBinding =
            bind(inflater.inflate(R.layout.view_futures_tpsl_position_amount_field, parent, false))

        @JvmStatic
        fun bind(view: View): FieldBinding {
            val binding = FieldBinding(
                view as ConstraintLayout,
                required(view, R.id.amount_available_label),
                required(view, R.id.amount_available_value),
                required(view, R.id.error_message),
                required(view, R.id.field_background_container),
                required(view, R.id.field_currency_dot),
                required(view, R.id.field_currency_dropdown),
                required(view, R.id.field_currency_label),
                required(view, R.id.field_label),
                required(view, R.id.field_minus),
                required(view, R.id.field_percent),
                required(view, R.id.field_percent_dot),
                required(view, R.id.field_plus),
                required(view, R.id.field_slider),
                required(view, R.id.field_value),
                required(view, R.id.change_label),
                required(view, R.id.change_icon)
            )
            binding.currencySpinner = ViewBindings.findChildViewById(view, R.id.currency_spinner)
            binding.currencyArrow = ViewBindings.findChildViewById(view, R.id.field_currency_arrow)
            return binding
        }

        private fun <T : View> required(root: View, id: Int): T =
            ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
