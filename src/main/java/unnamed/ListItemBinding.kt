package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Row binding shared by two rows of MultiTypeAdapter; each slot is named after what it holds in
 * each layout: the KYC flow option row (list_item_kyc_flow_selection, kind 5) first, the futures
 * symbol row (list_item_futures_symbol, kind 4) second.
 */
class ListItemBinding(
    private val rootView: View,
    @JvmField val descriptionOrBackground: View,
    @JvmField val backgroundOrBaseCurrency: View,
    @JvmField val recommendedOrCheckmark: View,
    @JvmField val selectionOrCoinIcon: View,
    @JvmField val subtitleOrDivider: View,
    @JvmField val thumbnailOrQuoteCurrency: View,
    @JvmField val titleOrRoot: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
