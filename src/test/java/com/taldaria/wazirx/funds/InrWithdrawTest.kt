/*
 * Drives an INR withdrawal end to end against the local server: the withdrawal link opens the
 * landing screen, the modes screen picks NEFT, the form takes an amount and remark, and the
 * confirm screen passes through the 2FA and email code screens. Screens started for a result go
 * through forResult, which catches the start request, builds the screen from its intent, lets the
 * test act on it and hands its result code and intent back to the starter. Screens started plainly
 * are built by startedOf from the app's latest start of that class. After both codes the test
 * checks the server's balance and withdrawal record, then the success dialog and the INR wallet
 * that follows it.
 */
package com.taldaria.wazirx.funds

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.trading.started
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.login.EmailOTPActivity
import com.taldaria.wazirx.views.login.OTPActivity
import com.taldaria.wazirx.views.wallet.details.DetailsActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalLandingActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalModesActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.confirm.ConfirmFiatWithdrawalActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.form.FiatWithdrawalFormActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.GsonUtils
import java.math.BigDecimal
import java.time.Duration

/** From the app's INR withdrawal link, a NEFT withdrawal to the user's verified bank account (the native flow the inr config turns on). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InrWithdrawTest : LocalServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Needs the action that starts the screen to have run already, since it builds the screen from
     * the intent the app last started for that class.
     */
    private fun <T : Activity> startedOf(type: Class<T>): T = Robolectric.buildActivity(type, started(app, type)).setup().get()

    /** A screen the given one started for a result: opened, driven by [drive] until it finishes, its result handed back. */
    private fun <T : Activity> forResult(from: Activity, type: Class<T>, drive: (Intent, T) -> Unit) {
        // Peeks so the request is only taken once its class matches; the next line then removes it
        // from the queue.
        awaitUntil("${type.simpleName} started") { shadowOf(from).peekNextStartedActivityForResult()?.intent?.component?.className == type.name }
        val intent = shadowOf(from).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        drive(intent, screen)
        awaitUntil("${type.simpleName} finished") { screen.isFinishing }
        // Delivers the result to the starter as onActivityResult would; without it the starter
        // never learns the step finished and the flow stops there.
        shadowOf(from).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun withdrawsInrByNeftToTheDefaultBankAccount() {
        signIn()
        loadDynamicConfigs()
        // Stops at the landing screen so the modes screen it starts for a result is left for
        // forResult to catch.
        val landing = openLink("https://exchange.example/inr-withdraw", FiatWithdrawalLandingActivity::class.java)
        forResult(landing, FiatWithdrawalModesActivity::class.java) { _, modes ->
            awaitUntil("modes loaded") { modes.withdrawMode != null }
            tapRowWithText(modes.binding.modesList, "NEFT")
            assertTrue(show(modes, "inr_modes").containsAll(listOf("IMPS", "NEFT", "Next")))
            tap(modes.binding.nextButton)
        }
        // the form takes the landing's place: Back from the form does not come to an empty screen
        assertTrue(landing.isFinishing)

        val form = startedOf(FiatWithdrawalFormActivity::class.java)
        assertEquals("neft", form.withdrawMode?.mode)
        awaitUntil("bank account loaded") { form.selectedPaymentOption != null }
        awaitUntil("balance shown") { form.binding.walletView.isShown }
        show(form, "inr_form_balance")
        type(form.binding.amountInput.inputEditText, "1000")
        type(form.binding.remarksInput.inputEditText, "rent")
        assertTrue(show(form, "inr_form").containsAll(listOf("Withdraw INR", "1000", "rent", "Withdraw")))
        tap(form.binding.withdrawButton)

        val confirm = startedOf(ConfirmFiatWithdrawalActivity::class.java)
        // The confirm screen must name the chosen mode and show the fee as a percentage.
        assertTrue(show(confirm, "inr_confirm").containsAll(listOf("Confirm", "NEFT", "(0.1%)")))
        tap(confirm.findViewById<TextView>(R.id.btn_confirm_withdraw_request))
        forResult(confirm, OTPActivity::class.java) { intent, otp ->
            val code = GsonUtils.fromJsonMap(intent.getStringExtra("2fa_request")!!)!!["code"] as String
            type(otp.binding.otpInput.inputEditText!!, server.store.pendingTwoFa(code).otp)
            tap(otp.binding.verifyButton)
        }
        // The email step runs only after the 2FA step has handed its result back to the confirm
        // screen.
        forResult(confirm, EmailOTPActivity::class.java) { intent, email ->
            val code = GsonUtils.fromJsonMap(intent.getStringExtra("email_request")!!)!!["code"] as String
            type(email.binding.otpInput.inputEditText!!, server.store.emailCodeFor(code))
            tap(email.binding.verifyButton)
        }

        val user = server.store.userByEmail("user@example.com")
        // compareTo ignores scale, so a stored 249000.00 still matches 249000.
        assertEquals(0, BigDecimal("249000").compareTo(user.free["inr"]))
        // single() also fails unless exactly one withdrawal was recorded.
        assertEquals("7", user.withdrawals.single()["paymentOptionId"])

        // the success message closes (after its time on screen) and the INR wallet opens
        awaitUntil("the success message") { ShadowDialog.getLatestDialog()?.isShowing == true }
        show(ShadowDialog.getLatestDialog(), "inr_done")
        // Moves the main looper's clock three seconds ahead so the dialog's timed close runs and
        // the wallet screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val wallet = startedOf(DetailsActivity::class.java)
        awaitUntil("wallet loaded") { wallet.wallet != null }
        assertEquals("inr", wallet.wallet!!.currencyConfig.currencyType)
        // the wallet shows the server's balance after the withdrawal (the user stream's wallet update reloads it)
        awaitUntil("the wallet shows the new balance") { wallet.binding.availableValue.text.toString() == "249,000 INR" }
        show(wallet, "inr_wallet_after")
        // Any crash caught during the flow fails the test here.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
