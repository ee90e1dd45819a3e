/*
 * Builds one horizontal row in code: a 24 dp icon, the currency name filling the remaining width,
 * and the wallet's total balance at its natural width at the end. Every view is filled once in
 * init, so the row does not refresh if the wallet object changes later. A tap runs the action the
 * caller passed in.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet

/**
 * One wallet of the delisted tokens popup: the currency's icon and name with its total balance at
 * the end; a tap runs [onClickAction] (the popup opens that wallet).
 */
class WalletRowView(
    context: Context,
    val wallet: Wallet,
    val onClickAction: () -> Unit
) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = context.resources.displayMetrics.density
        val config = wallet.currencyConfig

        val icon = ImageView(context)
        // 24 dp in pixels, truncated: at density 3 the icon is 72 by 72. The icon URL is requested
        // for size 24.
        val iconSize = (24 * density).toInt()
        addView(icon, LayoutParams(iconSize, iconSize))
        ImageLoader.load(icon, config.getIconUrl(24))

        val name = TextView(context)
        name.text = config.name
        name.setTextAppearance(R.style.base_medium)
        name.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        // Width 0 with weight 1 makes the name take all the space left after the icon and the
        // balance, which pushes the balance to the end; the 12 dp start margin separates the name
        // from the icon.
        addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = (12 * density).toInt() })

        val balance = TextView(context)
        // Formatted with the currency's own wallet precision and its config.
        balance.text = NumberFormatUtil.formatCurrency(wallet.totalBalance, 0, config.walletPrecision, true, true, config)
        balance.setTextAppearance(R.style.base_regular)
        balance.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        addView(balance, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        setOnTouchListener(PressScaleTouchListener())
        setOnClickListener { onClickAction() }
    }
}
