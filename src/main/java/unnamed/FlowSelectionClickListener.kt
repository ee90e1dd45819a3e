package unnamed

import android.view.View

/**
 * Taps in the KYC flow selection list. On a collapsible group header ([header]) the group is
 * expanded, or collapsed again when it already is; on an option row ([option]) that option becomes
 * the only selected one, the screen keeps it as its choice and shows the next button.
 */
class FlowSelectionClickListener private constructor(
    private val holder: FlowSelectionHolder,
    private val position: Int,
    private val header: FlowItem?,
    private val option: FlowOption?
) : View.OnClickListener {

    constructor(holder: FlowSelectionHolder, position: Int, header: FlowItem) : this(holder, position, header, null)

    constructor(holder: FlowSelectionHolder, option: FlowOption, position: Int) : this(holder, position, null, option)

    override fun onClick(v: View?) {
        val adapter = holder.bindingAdapter as MultiTypeAdapter? ?: return
        @Suppress("UNCHECKED_CAST")
        val groups = adapter.lookup as List<FlowGroup>? ?: return
        if (header != null) {
            val index = groups.indexOfFirst { it.title == header.title }
            if (index < 0) return
            adapter.selectedPosition = if (adapter.selectedPosition as Int? == index) null else index
            adapter.rebuildItems()
            return
        }
        val chosen = option ?: return
        for (group in groups) {
            for (item in group.items) {
                item.isSelected = item === chosen
            }
        }
        holder.activity?.let { activity ->
            activity.selectedOption = chosen
            activity.binding.rootLayout.visibility = View.VISIBLE
        }
        adapter.rebuildItems()
    }
}
