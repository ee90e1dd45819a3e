package unnamed

import com.taldaria.wazirx.views.custom.NoChildStateRecyclerView

/**
 * Kind 0 re-posts this task as kind 1 on the list view. Any other kind submits the items to the
 * adapter at once, or skips them if there is no adapter.
 */
class ListPostTask(val owner: ItemListFragment, val items: List<Any?>, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val binding = owner.binding
                // Hands the items to the adapter once the list view has been laid out
                (binding.recyclerView as NoChildStateRecyclerView).post(
                    ListPostTask(owner, items, 1)
                )
            }
            else -> owner.itemsAdapter?.submitItems(items)
        }
    }
}
