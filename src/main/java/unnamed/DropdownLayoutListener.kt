/*
 * Runs one of nine layout reactions chosen by kind, each casting target to the type its branch
 * needs. The spinner branches push the dropdown below the spinner and zero its horizontal offset;
 * the two trade-form branches also match its width. The order-host branch copies a measured width
 * onto two views. These branches and kind 0 unregister the listener on their first call, so they
 * run once. Kinds 1, 2 and 7 never unregister, so on each layout pass they either keep a shown
 * popup updated or dismiss it.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatSpinner
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm

/**
 * Global layout listener shared by several views and popups; [kind] selects how [target] is handled.
 */
class DropdownLayoutListener(target: Any, kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Values 0 to 8 pick their own branch; any other value falls to the TransactionTypeViewHolder
     * branch.
     */
    @JvmField
    val kind: Int = kind

    /**
     * Must match the type the chosen kind casts to, or the first layout callback throws
     * ClassCastException.
     */
    @JvmField
    val target: Any = target

    override fun onGlobalLayout() {
        // Loop index used only by kind 2.
        var i = 0
        when (this.kind) {
            0 -> {
                val spinner = this.target as AppCompatSpinner
                // f.m gets the spinner's text direction and alignment only while internalPopup.a()
                // is false.
                if (!spinner.internalPopup.a()) {
                    spinner.f.m(spinner.textDirection, spinner.textAlignment)
                }
                val viewTreeObserver = spinner.viewTreeObserver
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                return
            }
            1 -> {
                val popup = this.target as l00
                val view: View = popup.H
                // getGlobalVisibleRect writes into popup.F. A detached view, or one with no
                // visible area, dismisses the popup instead of calling s() and f().
                if (view.isAttachedToWindow && view.getGlobalVisibleRect(popup.F)) {
                    popup.s()
                    popup.f()
                } else {
                    popup.dismiss()
                }
                return
            }
            2 -> {
                val popup = this.target as av1
                val showingMenus = popup.i
                // Nothing happens unless a() is true, at least one menu exists and the first
                // menu's window has y false. Then each menu's window gets f() while the anchor p
                // is shown, and the popup is dismissed when it is not.
                if (popup.a() && showingMenus.size > 0 && !(showingMenus[0] as zu1).a.y) {
                    val anchor = popup.p
                    if (anchor != null && anchor.isShown) {
                        val size = showingMenus.size
                        while (i < size) {
                            val menu = showingMenus[i]
                            i++
                            (menu as zu1).a.f()
                        }
                    } else {
                        popup.dismiss()
                    }
                }
                return
            }
            3 -> {
                val futuresOrderHost = this.target as FuturesOrderHost
                // Removed before the widths change, so the requestLayout calls below cannot run
                // this body again.
                futuresOrderHost.binding.referenceView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val measuredWidth = futuresOrderHost.binding.referenceView.measuredWidth
                // A width of 0 leaves both views as they are, and with the listener already gone
                // there is no later attempt. For a width of 320, both views get width 320 and
                // revealedView becomes visible.
                if (measuredWidth > 0) {
                    futuresOrderHost.binding.alignedView.layoutParams.width = measuredWidth
                    futuresOrderHost.binding.alignedView.requestLayout()
                    futuresOrderHost.binding.revealedView.layoutParams.width = measuredWidth
                    futuresOrderHost.binding.revealedView.visibility = 0
                    futuresOrderHost.binding.revealedView.requestLayout()
                }
                return
            }
            4 -> {
                val spinnerHolder = this.target as SpinnerHolder
                val spinner = spinnerHolder.spinnerView as AppCompatSpinner
                val dropDownVerticalOffset = spinner.dropDownVerticalOffset
                val spinner1 = spinnerHolder.spinnerView as AppCompatSpinner
                // Adds the spinner height to the existing offset, so an offset of 8 with a height
                // of 48 becomes 56; both casts refer to the same spinnerView.
                spinner.dropDownVerticalOffset = spinner1.height + dropDownVerticalOffset
                spinner1.dropDownHorizontalOffset = 0
                spinnerHolder.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            5 -> {
                val futuresTradeBuySellForm = this.target as FuturesTradeBuySellForm
                val spinner = futuresTradeBuySellForm.binding.typeSpinner
                val dropDownVerticalOffset = spinner.dropDownVerticalOffset
                // Same offset rule as kind 4, and the dropdown width is set to the spinner's own
                // width.
                spinner.dropDownVerticalOffset = futuresTradeBuySellForm.binding.typeSpinner.height + dropDownVerticalOffset
                futuresTradeBuySellForm.binding.typeSpinner.dropDownHorizontalOffset = 0
                futuresTradeBuySellForm.binding.typeSpinner.dropDownWidth = futuresTradeBuySellForm.binding.typeSpinner.width
                futuresTradeBuySellForm.binding.typeSpinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            6 -> {
                val futuresTypeViewHolder = this.target as FuturesTypeViewHolder
                val spinner = futuresTypeViewHolder.binding.sideSpinner
                // Replaces the offset with the height instead of adding to it.
                spinner.dropDownVerticalOffset = spinner.height
                val spinnerBinding = futuresTypeViewHolder.binding
                spinnerBinding.sideSpinner.dropDownHorizontalOffset = 0
                spinnerBinding.sideSpinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            7 -> {
                val popup = this.target as ogb
                val window = popup.i
                // Same checks as kind 2 for a single window: f() while the anchor n is shown,
                // dismiss otherwise.
                if (popup.a() && !window.y) {
                    val anchor = popup.n
                    if (anchor != null && anchor.isShown) {
                        window.f()
                    } else {
                        popup.dismiss()
                    }
                }
                return
            }
            8 -> {
                val tradeBuySellForm = this.target as TradeBuySellForm
                val spinner = tradeBuySellForm.binding.typeSpinner
                val dropDownVerticalOffset = spinner.dropDownVerticalOffset
                // Same steps as kind 5, applied to TradeBuySellForm's typeSpinner.
                spinner.dropDownVerticalOffset = tradeBuySellForm.binding.typeSpinner.height + dropDownVerticalOffset
                tradeBuySellForm.binding.typeSpinner.dropDownHorizontalOffset = 0
                tradeBuySellForm.binding.typeSpinner.dropDownWidth = tradeBuySellForm.binding.typeSpinner.width
                tradeBuySellForm.binding.typeSpinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            else -> {
                val transactionTypeViewHolder = this.target as TransactionTypeViewHolder
                val spinner = transactionTypeViewHolder.binding.sideSpinner
                // Same steps as kind 6, applied to TransactionTypeViewHolder's sideSpinner.
                spinner.dropDownVerticalOffset = spinner.height
                val spinnerBinding = transactionTypeViewHolder.binding
                spinnerBinding.sideSpinner.dropDownHorizontalOffset = 0
                spinnerBinding.sideSpinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
        }
    }
}
