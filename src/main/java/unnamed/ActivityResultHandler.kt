package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.WalletProvider
import com.taldaria.wazirx.views.wallet.addressbook.AddWalletAddressActivity

/**
 * Results of the add-address screen's launchers. kind 0: the QR scanner's code fills the address;
 * kind 1: the network picker's network is selected; kind 2: the destination picker's provider is
 * stored and named in the destination field. A result other than OK changes nothing.
 */
class ActivityResultHandler(private val activity: AddWalletAddressActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        when (kind) {
            0 -> activity.binding.addressInput.setText(data.getStringExtra("scanned_qr_code"))
            1 -> {
                @Suppress("DEPRECATION")
                val network = data.getSerializableExtra("network") as? BlockchainNetwork.Network ?: return
                activity.setSelectedNetwork(network)
            }
            else -> {
                val json = data.getStringExtra("param_selected_provider") ?: return
                @Suppress("UNCHECKED_CAST")
                val provider = WalletProvider.init(GsonUtils.fromJsonMap(json) as Map<String?, Any>?) ?: return
                activity.walletProvider = provider
                activity.binding.destinationInput.setText(provider.name)
            }
        }
    }
}
