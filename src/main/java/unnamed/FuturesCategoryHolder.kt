package unnamed

import androidx.recyclerview.widget.RecyclerView

/** One row of the crypto categories list, with the adapter it belongs to (for its click handler). */
class FuturesCategoryHolder(
    @JvmField val binding: ListItemCryptoCategoryBinding,
    @JvmField val adapter: FuturesCategoryAdapter?
) : RecyclerView.ViewHolder(binding.root)
