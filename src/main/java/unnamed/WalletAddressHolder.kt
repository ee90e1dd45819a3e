package unnamed

import androidx.recyclerview.widget.RecyclerView

/** An address-book row of MultiTypeAdapter (the saved-addresses screen). */
class WalletAddressHolder(
    @JvmField val adapter: MultiTypeAdapter,
    @JvmField val binding: WalletAddressRowBinding
) : RecyclerView.ViewHolder(binding.root)
