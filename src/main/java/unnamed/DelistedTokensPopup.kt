/*
 * Shows an overlay that lists the user's delisted wallets. The init block inflates and binds the
 * views, wires the OK button to closeClicked and sets the title and message. It then asks the
 * wallet assistant for wallets, and its callback, populateWallets, filters and sorts them and
 * appends one row per wallet, each row calling walletClicked. The init block and that callback
 * share an IntRef row counter, so every row after the first gets a top margin. onOverlayShow
 * applies text styles, theme colors and backgrounds, and onOverlayHide sets the button text.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import kotlin.jvm.internal.Ref

class DelistedTokensPopup(
    context: Context,
    closeClicked: () -> Unit,
    walletClicked: (Wallet) -> Unit
) : LoadingOverlayLayout(context) {

    /**
     * Kept as a property so the companion's populateWallets can reach it through the popup
     * instance.
     */
    val closeClicked: () -> Unit = closeClicked
    val walletClicked: (Wallet) -> Unit = walletClicked

    /**
     * Assigned once in init, before the wallet fetch starts; populateWallets appends rows to its
     * tokensList.
     */
    private val binding: DelistedTokensPopupBinding

    init {
        // The inflated view is not attached here; it is added to this overlay after all children
        // are found.
        val view = LayoutInflater.from(context).inflate(R.layout.view_delisted_tokens_popup, this, false)
        val layout = view as ConstraintLayout
        // Each lookup falls back to missingView, so a layout without one of these IDs fails during
        // construction instead of later.
        val button = ViewFinder.findChildView(view, R.id.button_ok) as Button?
            ?: missingView(view, R.id.button_ok)
        val desc = ViewFinder.findChildView(view, R.id.desc) as TextView?
            ?: missingView(view, R.id.desc)
        val title = ViewFinder.findChildView(view, com.taldaria.wazirx.R.id.title) as TextView?
            ?: missingView(view, com.taldaria.wazirx.R.id.title)
        val tokensList = ViewFinder.findChildView(view, R.id.tokens_list) as LinearLayout?
            ?: missingView(view, R.id.tokens_list)
        ViewFinder.findChildView(view, R.id.tokens_scroll_view) as ScrollView?
            ?: missingView(view, R.id.tokens_scroll_view)
        // The root constraint layout is passed twice, once as the root and once as the layout
        // itself.
        binding = DelistedTokensPopupBinding(layout, layout, button, desc, title, tokensList)

        addView(binding.root)
        val okButton = binding.button
        CurrencyUtils.setEmptyTouchListener(okButton)
        binding.button.setOnClickListener { this.closeClicked() }
        onOverlayChanged()

        binding.title.text = context.getString(R.string.wallet_delisted_popup_title)
        binding.desc.text = context.getString(R.string.wallet_delisted_popup_message)
        // The list is cleared before the fetch so the callback only ever appends rows to an empty
        // list.
        binding.tokensList.removeAllViews()

        // Counts the rows already added; populateWallets reads it to decide on margins and
        // increments it per row.
        val walletCount = Ref.IntRef()

        ServiceLocator.getUserSessionManager().walletsAssistant.fetchWallets(
            false,
            { list, _ -> populateWallets(this, walletCount, list as List<Wallet>?) }
        )
    }

    /**
     * Reports the missing resource name through ErrorUtils.fail and then throws. Its Nothing
     * return type lets it sit on the right of an elvis operator.
     */
    private fun missingView(view: View, id: Int): Nothing {
        ErrorUtils.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        throw NullPointerException()
    }

    override fun onOverlayShow() {
        binding.title.setTextAppearance(R.style.heading_6_semi_bold)
        binding.desc.setTextAppearance(R.style.base_regular)
        binding.button.setTextAppearance(R.style.large_bold)

        binding.title.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.desc.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.button.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_onPrimary))

        // The last argument is 10 dp converted to pixels; the root below uses 16 dp in the same
        // way.
        BackgroundStyler.applyBackgroundColors(
            binding.button,
            R.attr.brand_bg_primary,
            -1,
            0,
            (10 * context.resources.displayMetrics.density).toInt()
        )

        BackgroundStyler.applyBackgroundColors(
            binding.root,
            R.attr.main_bg_secondary,
            -1,
            0,
            (16 * context.resources.displayMetrics.density).toInt()
        )
    }

    override fun onOverlayHide() {
        binding.button.text = context.getString(R.string.got_it)
    }

    companion object {
        @JvmStatic
        fun populateWallets(popup: DelistedTokensPopup, count: Ref.IntRef, list: List<Wallet>?) {
            // A null result adds nothing, and the popup keeps its empty list.
            if (list == null) {
                return
            }

            val delistedWallets = ArrayList<Wallet>()
            for (wallet in list) {
                // A wallet is kept only if it is flagged delisted in its currency config and is
                // not marked low balance.
                if (!wallet.isLowBalance && wallet.currencyConfig.delisted) {
                    delistedWallets.add(wallet)
                }
            }

            // Highest value first, then the larger balance, then by currency name.
            val sortedWallets = delistedWallets.sortedWith(compareByDescending<Wallet> { it.currentValue }.thenByDescending { it.totalBalance }.thenBy { it.currencyConfig.name })
            for (wallet: Wallet in sortedWallets) {
                val row = WalletRowView(
                    popup.context,
                    wallet,
                    { popup.walletClicked(wallet) }
                )

                // Only the first row, added while the count is 0, keeps default params; with three
                // wallets, the second and third get the top margin.
                if (count.element != 0) {
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // 10 dp in pixels, for example 20 px at a density of 2.0.
                    params.topMargin = (10 * popup.context.resources.displayMetrics.density).toInt()
                    row.layoutParams = params
                }

                popup.binding.tokensList.addView(row)
                count.element++
            }
        }
    }
}
