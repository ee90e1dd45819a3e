package unnamed

import android.view.View

/**
 * The buttons of the linked orders (TP/SL) sheet: 0 close and 1 done close the sheet through its
 * listener, 2 retry loads the linked orders again.
 */
class LinkedOrdersClickHandler(private val view: LinkedOrdersView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0, 1 -> view.listener?.closeClicked()
            else -> view.loadLinkedOrders()
        }
    }
}
