/*
 * Shows a horizontal list of chosen deposits inside a loading-overlay layout. Assigning
 * selectedDeposits turns each deposit into a list item with a formatted date and hands the items
 * to PendingDepositsAdapter. It then sizes the items to the list's width. That width is measured
 * again on a posted run and on every width change, and an item decoration adds the spacing.
 * setReadOnly and unselectDeposit change what the adapter shows, and unselectDeposit tells the
 * registered listener afterward.
 */
package com.taldaria.wazirx.views.travel_rule

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Deposit
import unnamed.ErrorReporter
import unnamed.LoadingOverlayLayout
import unnamed.PendingDepositsAdapter
import unnamed.SelectedDepositsListener
import unnamed.ServiceLocator
import unnamed.TravelRulePendingDepositItem
import unnamed.ViewBindingHolder
import unnamed.ViewFinder
import unnamed.formatDate

class SelectedPendingDepositsView(
    context: Context,
    attrs: AttributeSet?
) : LoadingOverlayLayout(context, attrs, 0) {

    /**
     * Resolved on first use, either by the item decoration or by the sizing step, as the pixel
     * size of the size_8 dimension.
     */
    private val spacingPx by lazy {
        context.resources.getDimensionPixelSize(R.dimen.size_8)
    }

    private val binding: ViewBindingHolder

    private val adapter: PendingDepositsAdapter

    /**
     * Told after unselectDeposit removes a deposit; while null, no one is told.
     */
    private var listener: SelectedDepositsListener? = null

    var selectedDeposits: List<Deposit> = emptyList()
        set(deposits) {
            field = deposits

            // A deposit without createdAt gets an empty date string, and formattedValue is always
            // left empty here.
            val items = deposits.map { deposit ->
                TravelRulePendingDepositItem(
                    deposit = deposit,
                    formattedValue = "",
                    formattedDate = deposit.createdAt?.formatDate("d MMM yy, h:mm a") ?: ""
                )
            }
            // The adapter takes the new items and refreshes. Sizing is then posted to the list so
            // it runs later, when its width may be known; until then the width check in
            // updateAdapterSizing skips the work.
            adapter.items = items
            adapter.refresh()
            (binding.child as RecyclerView).post { updateAdapterSizing() }
        }

    init {
        // Inflates the layout and binds the deposits list
        val root = LayoutInflater.from(context).inflate(R.layout.view_selected_pending_deposits, this, false)
        val depositsList = ViewFinder.findChildViewById(root, R.id.deposits_list) as RecyclerView?
        if (depositsList == null) {
            // A missing deposits_list is reported and construction then stops with an exception,
            // so no instance ever has a null list.
            ErrorReporter.fail("Missing required view with ID: " + root.resources.getResourceName(R.id.deposits_list))
            throw NullPointerException()
        }
        val layout = root as ConstraintLayout
        binding = ViewBindingHolder(17, layout, depositsList)
        // Created after binding, so both vals are set before the list below is wired to them.
        adapter = PendingDepositsAdapter(this)

        ServiceLocator.lazyInstance
        context.setTheme(ServiceLocator.current().themeResId)
        addView(layout)

        depositsList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@SelectedPendingDepositsView.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Only items after the first get a left gap, so spacing sits between items and
                    // never before the first; a view with no adapter position (-1) gets none.
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = spacingPx
                    }
                }
            })
            // Only a change in width triggers resizing; layout changes in height alone are
            // ignored.
            addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
                if (right - left != oldRight - oldLeft) updateAdapterSizing()
            }
        }

        onOverlayChanged()
    }

    private fun updateAdapterSizing() {
        val recyclerView = binding.child as RecyclerView
        // Example: a 1080px list with 24px padding on each side leaves 1032px. A result of zero or
        // less means the list is not measured yet, and nothing changes.
        val availableWidth = recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd
        if (availableWidth > 0) {
            adapter.availableWidth = availableWidth
            adapter.spacingPx = spacingPx
            // A full rebind happens only when recalculateItemWidth reports true.
            if (adapter.recalculateItemWidth()) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * No extra work is done here when the overlay shows or hides.
     */
    override fun onOverlayShow() {}
    override fun onOverlayHide() {}

    fun setReadOnly(readOnly: Boolean) {
        // Refreshing only on a real change keeps repeated calls with the same value from redrawing
        // the list.
        if (adapter.readOnly != readOnly) {
            adapter.readOnly = readOnly
            adapter.refresh()
        }
    }

    fun setListener(listener: SelectedDepositsListener?) {
        this.listener = listener
    }

    /** An unticked deposit leaves the selection (every one sharing its reference id), and the listener is told. */
    fun unselectDeposit(deposit: Deposit) {
        // Assigning through the setter rebuilds and resizes the list before the listener hears of
        // it.
        selectedDeposits = selectedDeposits.filter { it.referenceId != deposit.referenceId }
        listener?.updateSelectedDeposits()
    }
}
