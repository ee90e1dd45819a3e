package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.kyc.flowSelection.view.FlowSelectionActivity

/**
 * A row of the KYC flow selection list: a group header (viewType 0, a KycFlowHeaderBinding) or a
 * flow option (viewType 1). Clicks go to [activity].
 */
class FlowSelectionHolder(
    @JvmField val binding: Any,
    @JvmField val activity: FlowSelectionActivity?
) : RecyclerView.ViewHolder(rootOf(binding)) {

    @JvmField
    val viewType: Int = if (binding is KycFlowHeaderBinding) 0 else 1

    companion object {
        private fun rootOf(binding: Any): View = when (binding) {
            is KycFlowHeaderBinding -> binding.root
            is ViewBinding -> binding.root
            else -> throw IllegalArgumentException("Not a row binding: $binding")
        }
    }
}
