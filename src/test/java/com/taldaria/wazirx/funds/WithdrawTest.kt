/*
 * Runs crypto withdrawals against the local server, starting from a wallet's Withdraw button and
 * building each next screen from the intent the previous one started. Confirmation screens return
 * their answers through receiveResult. The 2FA and e-mail code screens take their codes from the
 * server store, using the request code carried in each screen's intent extra. The first test picks
 * a saved address and passes both codes. The second test checks that the address-verification
 * notice comes before the form. The third test covers a connected exchange: a below-minimum amount
 * is refused, and then a fee-deducted transfer is listed in the wallet's transactions.
 */
package com.taldaria.wazirx.funds

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.trading.slide
import com.taldaria.wazirx.trading.started
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenWalletHandler
import com.taldaria.wazirx.models.action.OpenWithdrawalHandler
import com.taldaria.wazirx.views.BottomSheetActivity
import com.taldaria.wazirx.views.custom.SlideToActionControl
import com.taldaria.wazirx.views.custom.WalletAddressView
import com.taldaria.wazirx.views.login.EmailOTPActivity
import com.taldaria.wazirx.views.login.OTPActivity
import com.taldaria.wazirx.views.wallet.addressbook.WalletAddressBookActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.addressVerification.WithdrawalAddressVerificationPopupActivity
import com.taldaria.wazirx.views.wallet.details.DetailsActivity
import com.taldaria.wazirx.views.wallet.transfer.WalletTransferActivity
import com.taldaria.wazirx.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import unnamed.GsonUtils
import java.math.BigDecimal

/**
 * From the funds tab, a crypto withdrawal to a saved address, confirmed with the 2FA code and then the e-mailed code;
 * for a user with a connected exchange, the withdrawal's transfer to that exchange.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WithdrawTest : LocalServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read looks the default user up again in the server store.
     */
    private val user get() = server.store.userByEmail("user@example.com")

    /** Screens started (for a result or not) form one app-wide stack, latest on top: wait until one of that class tops it. */
    private fun startedForResult(from: Activity, type: Class<*>): ShadowActivity.IntentForResult {
        // The queue is only peeked while polling, so a screen of another class started in between
        // is not consumed.
        awaitUntil("${type.simpleName} started") { shadowOf(from).peekNextStartedActivityForResult()?.intent?.component?.className == type.name }
        return shadowOf(from).nextStartedActivityForResult
    }

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        // Fails early if the intent leads to a different screen than the one the test expects to
        // build.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun handlerOf(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * A depth-first search that returns the first WalletAddressView in the tree, or null.
     */
    private fun addressCard(v: View): WalletAddressView? = v as? WalletAddressView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { addressCard(g.getChildAt(it)) } }

    @Test
    fun withdrawsToASavedAddressWithTwoFactorAndEmailCode() {
        // btc's network asks for the user's consent, with a help page
        @Suppress("UNCHECKED_CAST")
        (((server.store.seedSection("networks") as Map<String, Any?>)["btc"] as Map<String, Any?>)["networkList"] as List<MutableMap<String, Any?>>)[0]["withdrawConsent"] =
            mapOf("message" to "I checked the address", "helpUrl" to "https://exchange.example/help")
        signIn()
        loadDynamicConfigs()
        // savedAddress() is called before any screen opens, so the address book has an entry to
        // list.
        savedAddress()
        // from the funds tab: the btc wallet, then its Withdraw button
        walletRow(fundsTab(), "btc")!!.getChildAt(0).performClick()
        open(OpenWalletHandler::class.java)
        val details = open(DetailsActivity::class.java)
        awaitUntil("wallet loaded") { details.wallet != null }
        tap(details.binding.withdrawButton)
        // The handler activity runs and starts the withdrawal screen, whose intent is then taken
        // with started().
        handlerOf(started(app, OpenWithdrawalHandler::class.java))
        val screen = open(started(app, WithdrawalActivity::class.java), WithdrawalActivity::class.java)

        // the saved address is picked in the address book
        show(screen, "withdraw_form_top")
        // In this flow the actionCancel control is what starts the address picker, which the next
        // lines consume from the screen's queue.
        tap(screen.binding.actionCancel)
        val picker = handlerOf(shadowOf(screen).nextStartedActivityForResult.intent)
        val bookIntent = shadowOf(picker).nextStartedActivityForResult.intent
        // The picker in turn starts the address book for a result. The address book's intent is
        // kept so its result can be returned to the picker.
        val book = open(bookIntent, WalletAddressBookActivity::class.java)
        val rows = book.findViewById<RecyclerView>(R.id.address_rcv)
        awaitUntil("saved address listed") { (rows.adapter?.itemCount ?: 0) > 0 }
        // Measures and lays out the list so that the first address card has a view holder that can
        // be clicked.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        addressCard(rows.findViewHolderForAdapterPosition(0)!!.itemView)!!.getChildAt(0).performClick()
        shadowOf(picker).receiveResult(bookIntent, shadowOf(book).resultCode, shadowOf(book).resultIntent)
        awaitUntil("address chosen") { screen.binding.walletAddressView.visibility == View.VISIBLE }

        type(screen.binding.amountInput, "0.01")
        type(screen.binding.remarksInput, "savings")
        // The consent text includes the "Read more" link added by the network's helpUrl.
        assertTrue(show(screen, "withdraw_form").containsAll(listOf("Saved addresses", "Cold wallet", "Proceed", "I checked the address Read more")))
        tap(screen.binding.withdrawConsent)
        // the card's tags stand apart: destination, then status
        assertTrue(screen.binding.fieldAddress.findViewById<View>(R.id.tag_status_bg).left > screen.binding.fieldAddress.findViewById<View>(R.id.tag_destination_bg).right)
        tap(screen.binding.actionNext)
        awaitUntil("confirmation shown") { screen.confirmationDialog?.view?.findViewById<View>(R.id.confirm_action_slider) != null }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the sheet's slide-in
        show(screen.confirmationDialog!!.dialog!!, "withdraw_confirm")
        // Sliding the control confirms the withdrawal, which should then request the 2FA screen.
        slide(screen.confirmationDialog!!.requireView().findViewById(R.id.confirm_action_slider))

        val otpRequest = startedForResult(screen, OTPActivity::class.java)
        // The 2fa_request extra is JSON, and its code field is the key the server store uses to
        // look up the pending OTP.
        val code = GsonUtils.fromJsonMap(otpRequest.intent.getStringExtra("2fa_request")!!)!!["code"] as String
        val otp = open(otpRequest.intent, OTPActivity::class.java)
        // The OTP is read straight from the server store, so the test does not need the value the
        // code would send.
        otp.binding.otpInput.inputEditText!!.setText(server.store.pendingTwoFa(code).otp)
        otp.binding.verifyButton.performClick()
        // A finishing OTP screen means the code was accepted. Only then are its result and intent
        // passed back.
        awaitUntil("2FA code verified") { otp.isFinishing }
        shadowOf(screen).receiveResult(otpRequest.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)

        val emailRequest = startedForResult(screen, EmailOTPActivity::class.java)
        // This is the same pattern as the 2FA step, but with the email_request extra and the
        // store's e-mail code.
        val emailCode = GsonUtils.fromJsonMap(emailRequest.intent.getStringExtra("email_request")!!)!!["code"] as String
        val email = open(emailRequest.intent, EmailOTPActivity::class.java)
        email.binding.otpInput.inputEditText!!.setText(server.store.emailCodeFor(emailCode))
        email.binding.verifyButton.performClick()
        awaitUntil("e-mail code verified") { email.isFinishing }
        shadowOf(screen).receiveResult(emailRequest.intent, shadowOf(email).resultCode, shadowOf(email).resultIntent)
        // the user taps beside the success sheet before it closes itself a second later
        tap(screen.confirmationDialog!!.requireView().findViewById(R.id.dialog_background))
        // Two seconds covers the one-second self-close, so the sheet is gone before the balance is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

        // stripTrailingZeros because BigDecimal.equals also compares scale, so 0.0400 would not
        // equal 0.04.
        assertEquals(BigDecimal("0.04"), user.free["btc"]!!.stripTrailingZeros())
        assertEquals(1, user.withdrawals.size)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun addressVerificationNoticeComesBeforeTheForm() {
        // the user's flags require verified addresses for withdrawals: the notice shows first, and its Next opens the form
        @Suppress("UNCHECKED_CAST")
        ((server.store.seedSection("deviceFlags") as Map<String, Any?>)["walletVerification"] as MutableMap<String, Any?>)["requiredForWithdraw"] = true
        signIn()
        loadDynamicConfigs()
        tap(walletDetails("btc").binding.withdrawButton)
        val handler = handlerOf(started(app, OpenWithdrawalHandler::class.java))
        val asked = startedForResult(handler, WithdrawalAddressVerificationPopupActivity::class.java)
        val notice = open(asked.intent, WithdrawalAddressVerificationPopupActivity::class.java)
        // the withdrawal waits for the notice's answer (a closed screen gets no answer)
        assertTrue(!handler.isFinishing)
        tap(notice.binding.skipLandingCheckBox)
        tap(notice.binding.nextButton)
        // The notice's answer is returned to the handler by hand. The handler then starts the
        // withdrawal form and finishes itself.
        shadowOf(handler).receiveResult(asked.intent, shadowOf(notice).resultCode, shadowOf(notice).resultIntent)
        open(started(app, WithdrawalActivity::class.java), WithdrawalActivity::class.java)
        assertTrue(handler.isFinishing)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The user whose profile lists the connected exchange withdraws btc to it: the destinations sheet, the transfer form, 2FA. */
    @Test
    fun transfersToTheConnectedExchange() {
        val user = server.store.userByEmail("transfer@example.com")
        Robolectric.buildActivity(HomeActivity::class.java).setup() // the app started, then the sign-in
        signIn("transfer@example.com")
        loadDynamicConfigs()
        val wallet = walletDetails("btc")
        tap(wallet.binding.withdrawButton)
        handlerOf(started(app, OpenWithdrawalHandler::class.java))
        // The handler starts this bottom-sheet activity, which shows the destinations as a dialog.
        open(started(app, BottomSheetActivity::class.java), BottomSheetActivity::class.java)
        awaitUntil("the destinations sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(show(sheet, "withdrawal_destinations").containsAll(listOf("Binance", app.getString(R.string.other_wallet))))
        tapRowWithText(sheet.findViewById(R.id.wallet_selection_rcv), "Binance")

        // the form shows the server's fee and minimum for btc
        val screen = open(started(app, WalletTransferActivity::class.java), WalletTransferActivity::class.java)
        val form = show(screen, "exchange_transfer")
        assertTrue(form.toString(), form.containsAll(listOf("BTC", "0.0005 BTC")))
        // The hint is built with the same string resource, so the test does not depend on its
        // wording.
        assertEquals(String.format(app.getString(R.string.minimum_amount), "0.001 BTC"), screen.amountEditText.hint.toString())
        // 0.0005 is below the 0.001 minimum, so the transfer must be refused.
        type(screen.amountEditText, "0.0005")
        tap(screen.findViewById(R.id.transfer_button))
        // The latest dialog must differ from the destinations sheet, so that the refusal is not
        // confused with the sheet that is still recorded.
        awaitUntil("the minimum refused") { ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog()?.isShowing == true }
        val refusal = show(ShadowDialog.getLatestDialog(), "exchange_transfer_minimum")
        assertTrue(refusal.toString(), refusal.contains(String.format(app.getString(R.string.field_error_withdrawal_amount_min), "BTC", "0.001")))
        ShadowDialog.getLatestDialog().dismiss()

        // the coin picked again in the currency picker: the picker closes onto the form
        tap(screen.view)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        tapRowWithText(screen.findViewById(R.id.currency_rcv), "Bitcoin")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The activity is still running and the picker's list has left the hierarchy, so the pick
        // closed only the picker, not the form.
        assertTrue(!screen.isFinishing && screen.findViewById<View>(R.id.currency_rcv) == null)
        type(screen.amountEditText, "0.01")
        // 0.0095 is the 0.01 amount less the 0.0005 fee.
        assertTrue(show(screen, "exchange_transfer_amount").containsAll(listOf("0.01", "0.0095 BTC")))
        tap(screen.findViewById(R.id.transfer_button))
        awaitUntil("confirmation shown") { screen.confirmationFragment?.view?.findViewById<View>(R.id.confirm_action_slider) != null }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the sheet's slide-in
        show(screen.confirmationFragment!!.dialog!!, "exchange_transfer_confirm")
        slide(screen.confirmationFragment!!.requireView().findViewById(R.id.confirm_action_slider))

        val otpRequest = startedForResult(screen, OTPActivity::class.java)
        val code = GsonUtils.fromJsonMap(otpRequest.intent.getStringExtra("2fa_request")!!)!!["code"] as String
        val otp = open(otpRequest.intent, OTPActivity::class.java)
        otp.binding.otpInput.inputEditText!!.setText(server.store.pendingTwoFa(code).otp)
        otp.binding.verifyButton.performClick()
        awaitUntil("2FA code verified") { otp.isFinishing }
        shadowOf(screen).receiveResult(otpRequest.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        // Only the 2FA step is needed for this transfer. The balance is checked right after its
        // result is delivered.
        assertEquals(BigDecimal("0.04"), user.free["btc"]!!.stripTrailingZeros())
        // the wallet screen takes the server's push of the wallets, with no refresh
        awaitUntil("the pushed balance shown") { wallet.binding.totalBalanceText.text.toString().substringBefore(" ").toBigDecimal().compareTo(BigDecimal("0.04")) == 0 }
        show(wallet, "exchange_transfer_wallet")

        // the wallet's transactions list the transfer
        val details = walletDetails("btc")
        val rows = details.findViewById<RecyclerView>(R.id.wallet_transactions_list_view)
        awaitUntil("the transfer listed") { (rows?.adapter?.itemCount ?: 0) > 0 }
        assertTrue(show(details, "exchange_transfer_listed").containsAll(listOf(app.getString(R.string.wallet_transaction_withdraw_currency), "0.01 BTC")))
        tapRowWithText(rows, app.getString(R.string.wallet_transaction_withdraw_currency))
        // The transaction's details carry the 0.0005 fee shown on the form.
        assertTrue(show(ShadowDialog.getLatestDialog(), "exchange_transfer_details").contains("0.0005 BTC")) // the fee recorded
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
