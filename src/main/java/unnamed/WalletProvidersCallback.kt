package unnamed

import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationDestinationActivity

/**
 * Success callback of the wallet providers request of the destination picker: the providers
 * become both the full and the shown list, and the adapter shows them.
 */
class WalletProvidersCallback(private val activity: AddressVerificationDestinationActivity) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        val items = (arg as DestinationResult?)?.destinations ?: emptyList()
        // Both fields start as the same list instance.
        activity.providers = items
        activity.filteredProviders = items
        activity.adapter.providers = items
        activity.adapter.notifyDataSetChanged()
    }
}
