package unnamed

import android.graphics.Rect
import com.taldaria.wazirx.views.custom.WalletBalanceView
import java.math.BigDecimal

/**
 * Posted after the wallet balance bar's layout pass: clips the progress view to [width] pixels
 * (the dust share of the bar).
 */
class BalanceProgressClip(private val width: Int, private val view: WalletBalanceView) : Runnable {
    override fun run() {
        // A positive width is the clip width. Otherwise the width is 1 when the wallet value is
        // above zero, and 0 when it is zero, negative or null. Example: width 0 with a balance of
        // 5 leaves a 1-pixel strip.
        var clipWidth = 1
        if (width > 0) {
            clipWidth = width
        } else {
            val comparison = view.wallet?.currentValue?.compareTo(BigDecimal.ZERO) ?: 0
            if (comparison <= 0) {
                clipWidth = 0
            }
        }
        val progressView = view.binding.progressView
        progressView.clipBounds = Rect(0, 0, clipWidth, progressView.height)
    }
}
