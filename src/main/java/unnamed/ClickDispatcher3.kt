/*
 * One click listener is reused for many buttons: action picks what a click does, and target holds
 * the object that behavior needs, cast to the expected type on each click. Action 0 sends a
 * terms-acceptance request, actions 1 to 4 close video or verification screens, 5 runs a stored
 * function, 6 and 7 route wallet taps, 8 opens a currency search screen, and any other value shows
 * a warning. A target of the wrong type for its action fails at the click, not at construction.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.WalletBalanceView
import com.taldaria.wazirx.views.custom.WalletSelectionView
import com.taldaria.wazirx.views.dashboard.videos.VideosActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftCurrencyActivity
import com.taldaria.wazirx.views.login.VerifyKycActivity
import com.taldaria.wazirx.views.utility.VideoPlayerActivity
import com.taldaria.wazirx.views.video.view.VideoRecordingPlayActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.walletBalanceView.WithdrawalWalletBalanceView
import com.taldaria.wazirx.views.wallet.transfer.WalletTransferActivity
import com.taldaria.wazirx.views.wallet.transfer.currencySelection.SearchCurrencyFragment
import java.util.LinkedHashMap

class ClickDispatcher3(
    val target: Any?,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Nothing happens when the popup has no listener.
                val listener = (target as UpdatedTermsPopupView).listener
                if (listener != null) {
                    val termsListener = listener as TermsAcceptListener
                    (termsListener.host as BaseActivity).termsUpdateDialog?.dismiss()
                    val request: ApiRequest = BasicApiRequest(null)
                    val apiFlag = AppUrlHelper.defaultFlag
                    request.url = "https://x.exchange.example/exchange-falcon/api/v1.0/members/accept_terms"
                    // The request is a form-encoded POST whose only field is tncVersion, taken
                    // from the listener.
                    request.setRequestMethod(HttpMethod.POST_FORM_URL_ENCODED)
                    val tncVersion = termsListener.tncVersion
                    val responseAction = IndexedAction(26)
                    val params = LinkedHashMap<String, Any?>()
                    params["tncVersion"] = tncVersion
                    // signParams is given the finished map, so it sees tncVersion.
                    ApiRequestUtils.signParams(params)
                    // The response goes to a SwitchedFunction wrapped around responseAction, and
                    // the remaining arguments stay null or false.
                    ApiRequest.`execute$default`(
                        request, 0L, false, null, null, null, params,
                        null, null, null, null, SwitchedFunction(responseAction, 18), null, 991
                    )
                }
            }
            1 -> {
                val activity = target as VerifyKycActivity
                val defaultValue = VerifyKycActivity.DEFAULT_VALUE
                activity.finish()
            }
            2 -> {
                val activity = target as VideoPlayerActivity
                val defaultValue = VideoPlayerActivity.defaultValue
                // The player is released before finish() ends the screen.
                activity.releasePlayer()
                activity.finish()
            }
            3 -> {
                val activity = target as VideoRecordingPlayActivity
                val defaultIndex = VideoRecordingPlayActivity.defaultIndex
                activity.finish()
            }
            4 -> {
                val activity = target as VideosActivity
                val defaultValue = VideosActivity.defaultValue
                activity.finish()
            }
            5 -> {
                // A null target makes the click a no-op.
                val function = target as Function0<*>?
                if (function != null) {
                    function()
                }
            }
            6 -> {
                val balanceView = target as WalletBalanceView
                val wallet = balanceView.wallet
                var handled = false
                if (wallet != null) {
                    val currencyConfig = wallet.currencyConfig
                    if (currencyConfig != null) {
                        val walletClickAction = currencyConfig.walletClickAction
                        // A click action configured on the wallet's currency takes priority. The
                        // listener is called only when the wallet, its currencyConfig or its
                        // walletClickAction is missing.
                        if (walletClickAction != null) {
                            walletClickAction.trigger(balanceView.context, null)
                            handled = true
                        }
                    }
                }
                if (!handled) {
                    val listener = balanceView.listener
                    if (listener != null) {
                        listener.onWalletClicked(balanceView.wallet)
                    }
                }
            }
            7 -> {
                val selectionView = target as WalletSelectionView
                val listener = selectionView.listener
                if (listener != null) {
                    val wallet = selectionView.wallet
                    val consumer = listener as ConsumerWrapper
                    // With no wallet selected, nothing happens and the screen stays open.
                    if (wallet != null) {
                        val giftActivity = consumer.target as SendGiftCurrencyActivity
                        val currencyType = wallet.currencyConfig.currencyType
                        val defaultFlag = SendGiftCurrencyActivity.defaultFlag
                        val intent = Intent()
                        // The caller receives the chosen currency type under the extra key
                        // "currency", together with RESULT_OK.
                        intent.putExtra("currency", currencyType)
                        giftActivity.setResult(Activity.RESULT_OK, intent)
                        giftActivity.finish()
                    }
                }
            }
            8 -> {
                val activity = target as WalletTransferActivity
                val defaultCode = WalletTransferActivity.DEFAULT_CODE
                // The keyboard is hidden before the fragment transaction is built.
                activity.hideSoftKeyboard()
                val bundle = Bundle()
                // The new SearchCurrencyFragment receives activity.listeners under "currency_list"
                // as its arguments.
                bundle.putSerializable("currency_list", activity.listeners)
                val supportFragmentManager = activity.supportFragmentManager
                val transaction = androidx.fragment.app.a(supportFragmentManager)
                val fragment = SearchCurrencyFragment()
                fragment.arguments = bundle
                // The transaction calls k on every fragment the manager currently lists, then e
                // with R.id.root_view, the new fragment and the tag "tag", then n, c(null) and
                // i(true, true), in that order.
                for (existing in activity.supportFragmentManager.c.f() as List<Fragment>) {
                    transaction.k(existing)
                }
                transaction.e(R.id.root_view, fragment, "tag")
                transaction.n(fragment)
                transaction.c(null)
                transaction.i(true, true)
            }
            else -> {
                val balanceView = target as WithdrawalWalletBalanceView
                val initialCode = WithdrawalWalletBalanceView.INITIAL_CODE
                val context = balanceView.context
                // Shows the warning using the balance view's context.
                InrWarning.show(context)
            }
        }
    }
}
