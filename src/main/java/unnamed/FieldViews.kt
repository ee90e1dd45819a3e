package unnamed

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.views.custom.TextViewPlus

/**
 * The views of a take-profit / stop-loss price field (layout view_futures_tp_sl_field): label row,
 * value input with minus and plus, currency picker, percent change row with its tabs, an info
 * label (the price-margin note) and an error line.
 */
class FieldViews(
    @JvmField val root: ConstraintLayout,
    @JvmField val errorMessage: TextView,
    @JvmField val fieldBackgroundContainer: ConstraintLayout,
    @JvmField val currencyArrow: TextViewPlus,
    @JvmField val currencyDot: TextViewPlus,
    @JvmField val currencyDropdown: LinearLayout,
    @JvmField val currencyLabel: AppCompatSpinner,
    @JvmField val currencyValue: TextView,
    @JvmField val fieldLabel: TextView,
    @JvmField val labelsContainer: ConstraintLayout,
    @JvmField val minus: TextViewPlus,
    @JvmField val percent: TextView,
    @JvmField val percentArrow: TextViewPlus,
    @JvmField val percentDot: TextViewPlus,
    @JvmField val plus: TextViewPlus,
    @JvmField val fieldValue: EditText,
    @JvmField val priceMarginInfoLabel: TextView,
    @JvmField val tabContainer: LinearLayout
) {
    /** The info line under the field, where temporary messages replace the price-margin note for a moment. */
    val infoLabel: TextView get() = priceMarginInfoLabel
}
