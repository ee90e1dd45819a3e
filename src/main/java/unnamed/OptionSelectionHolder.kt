package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A row of the KYC option selection list (OptionSelectionAdapter). */
class OptionSelectionHolder(
    @JvmField val adapter: OptionSelectionAdapter,
    @JvmField val binding: OptionSelectionRowBinding
) : RecyclerView.ViewHolder(binding.root)
