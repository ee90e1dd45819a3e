/*
 * Handles a click by choosing a gift-related action from the fixed action code. Codes 0, 1 and 2
 * open the send-gift, received-gifts and sent-gifts screens. Code 3 passes a close click to the
 * host's giftCryptoHandler. Any other code opens the FAQ page in-app. Every branch goes through
 * fragment.hostFragment and does nothing when it is null.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.models.action.OpenReceivedGiftsAction
import com.taldaria.wazirx.models.action.OpenSendGiftAction
import com.taldaria.wazirx.models.action.OpenSentGiftsAction

class GiftActionClickListener(
    val fragment: GiftFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.hostFragment?.let {
                    OpenSendGiftAction().trigger(it.context, null)
                }
            }
            1 -> {
                fragment.hostFragment?.let {
                    OpenReceivedGiftsAction().trigger(it.context, null)
                }
            }
            2 -> {
                fragment.hostFragment?.let {
                    OpenSentGiftsAction().trigger(it.context, null)
                }
            }
            3 -> {
                fragment.hostFragment?.let {
                    // The close click is silently skipped if the host has no giftCryptoHandler.
                    it.giftCryptoHandler?.onCloseClicked()
                }
            }
            else -> {
                fragment.hostFragment?.let {
                    val faqUri = "https://cryptoexchange.example/blog/crypto-gift-card/"
                    // The in-app page title comes from the host's string resources.
                    val faqTitle = it.getString(R.string.faq)
                    OpenLinkAction(faqUri, OpenLinkAction.OpenLinkTarget.IN_APP, faqTitle).trigger(it.context, null)
                }
            }
        }
    }
}
