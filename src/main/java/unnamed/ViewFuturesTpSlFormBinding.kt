package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.views.custom.DottedUnderlineTextView
import com.taldaria.wazirx.views.custom.TextViewPlus

/**
 * The views of the take-profit / stop-loss form row (layout view_futures_tp_sl_form): an empty
 * state with an add icon, and a filled state with the value, its currency and a delete icon.
 */
class ViewFuturesTpSlFormBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val addIcon: TextViewPlus,
    @JvmField val errorMessage: TextView,
    @JvmField val fieldCurrencyDot: TextView,
    @JvmField val fieldCurrencyLabel: TextView,
    @JvmField val fieldSetTpSlDataContainer: ConstraintLayout,
    @JvmField val fieldSetTpSlNoDataBackgroundView: ConstraintLayout,
    @JvmField val fieldSetTpSlNoDataContainer: ConstraintLayout,
    @JvmField val fieldSetTpSlDataBackgroundView: ConstraintLayout,
    @JvmField val fieldTpSlValue: DottedUnderlineTextView,
    @JvmField val infoIcon: TextViewPlus,
    @JvmField val infoIconContainer: ConstraintLayout,
    @JvmField val tpSlDeleteIcon: ImageView,
    @JvmField val tpSlTitle: TextView,
    @JvmField val tpSlValueLabel: TextView
)
