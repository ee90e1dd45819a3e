package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus

/**
 * Views of one INR withdrawal mode row (layout list_item_fiat_withdrawal_mode): the selectable
 * container with its check icon, the mode's name, option, fee, processing time, limits and
 * disclaimer, the "recommended" label, a divider, and the side-margin spacer that follows the
 * selection border.
 */
class FiatWithdrawalModeBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val marginView: View,
    @JvmField val iconText: TextViewPlus,
    @JvmField val nameText: TextView,
    @JvmField val recommendedLabel: TextView,
    @JvmField val optionText: TextView,
    @JvmField val feeText: TextView,
    @JvmField val processingTimeText: TextView,
    @JvmField val limitText: TextView,
    @JvmField val disclaimerText: TextView,
    @JvmField val divider: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /** Inflates the row without attaching it to [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FiatWithdrawalModeBinding {
            val view = inflater.inflate(R.layout.list_item_fiat_withdrawal_mode, parent, false)
            fun <T : View> child(id: Int): T =
                view.findViewById(id) ?: ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(id))
            return FiatWithdrawalModeBinding(
                view as ConstraintLayout,
                child(R.id.mode_container),
                child(R.id.mode_margin),
                child(R.id.mode_check_icon),
                child(R.id.mode_name),
                child(R.id.mode_recommended),
                child(R.id.mode_option),
                child(R.id.mode_fee),
                child(R.id.mode_processing_time),
                child(R.id.mode_limit),
                child(R.id.mode_disclaimer),
                child(R.id.mode_divider),
            )
        }
    }
}
