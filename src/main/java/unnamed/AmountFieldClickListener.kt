package unnamed

import android.view.View
import com.taldaria.wazirx.views.wallet.fundTransfer.WalletAmountField
import kotlin.math.roundToInt

/**
 * The wallet amount field's min (kind 0) and max (kind 1) buttons: each tap moves the slider one
 * quarter step down or up (to the quarter stops the slider snaps to), so holding a button soon
 * reaches 0% or 100%. onValueChange applies the step as a released slider would: the amount
 * follows and the slider is redrawn.
 */
class AmountFieldClickListener(
    private val field: WalletAmountField,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val percent = (field.sliderValue * 100f).roundToInt()
        val target = if (kind == 0) ((percent + 24) / 25 - 1) * 25 else (percent / 25 + 1) * 25
        field.onValueChange(target.coerceIn(0, 100).toFloat())
    }
}
