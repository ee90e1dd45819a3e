/*
 * Reorders the blockchain networks for the withdrawal network picker and hands them to the
 * activity's adapter. The address held by the adapter decides which network goes first. Other
 * withdrawable networks follow, and networks without withdrawEnable go last. The loading indicator
 * is hidden whenever the view is attached and a list arrives, even when no adapter exists.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.network

import android.view.View
import com.taldaria.wazirx.models.BlockchainNetwork
import unnamed.BasePresenter3

class NetworkSelectPresenter : BasePresenter3() {

    var address: String? = null
    @JvmField var currency: String? = null

    override fun onDetach() {}

    /**
     * Items are removed from the passed list as they are placed, so the caller's list ends up
     * holding only the networks without withdrawEnable. Example: [A disabled, B enabled and valid
     * for the address, C enabled] becomes [B, C, A].
     */
    fun updateNetworks(networks: MutableList<BlockchainNetwork.Network>?) {
        if (networks == null || !isViewAttached) {
            return
        }

        val activityView = view as NetworkSelectActivity
        val adapter = activityView.adapter

        if (adapter != null) {

            val list = ArrayList<BlockchainNetwork.Network>()
            val address = adapter.address

            // The first enabled network that accepts the entered address goes on top
            if (address != null && address.trim { it <= ' ' } != "") {

                var network: BlockchainNetwork.Network? = null

                val iterator = networks.iterator()
                while (iterator.hasNext() && network == null) {
                    val item = iterator.next()
                    if (item.isValidAddress(address) && item.withdrawEnable) {
                        network = item
                    }
                }
                if (network != null) {
                    list.add(network)
                    iterator.remove()
                }
            }

            var iterator = networks.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.withdrawEnable) {
                    list.add(item)
                    iterator.remove()
                }
            }
            list.addAll(networks)

            adapter.networks = list
            adapter.notifyDataSetChanged()
        }

        activityView.loadingIndicator.visibility = View.GONE
    }
}
