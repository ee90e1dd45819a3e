package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A futures symbol row of MultiTypeAdapter (mode 1): the adapter it belongs to and its views. */
class FuturesSymbolHolder(
    @JvmField val adapter: MultiTypeAdapter,
    @JvmField val binding: ListItemBinding
) : RecyclerView.ViewHolder(binding.root)
