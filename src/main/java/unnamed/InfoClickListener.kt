package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldaria.wazirx.managers.storage.AppStorageHelper

/**
 * The display toggles of a futures position card: kind 0 switches the size between base quantity
 * and quote amount, kind 1 the PnL between the market's quote and the preferred currency. The
 * stored setting is flipped from [current] and every position list is told to redraw.
 */
class InfoClickListener(
    @JvmField val current: Boolean,
    @JvmField val context: Context,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val action = when (kind) {
            0 -> {
                AppStorageHelper.setDisplayAmountPositionItem(!current)
                "Futures_Open_Positions_Display_Amount_Updated"
            }
            else -> {
                AppStorageHelper.setDisplayPnlTogglePositionItem(!current)
                "Futures_Open_Positions_Pnl_Quote_Updated"
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }
}
