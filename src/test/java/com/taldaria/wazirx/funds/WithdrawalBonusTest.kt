/*
 * Seeds the local server with a withdrawal confirm dialog for the deposit bonus program and marks
 * the bonus active. It does this before signIn and loadDynamicConfigs, so the configs the app
 * loads already carry both. The test then taps withdraw on the BTC wallet and waits for the
 * warning. The withdraw button stays gone until the check box is ticked, and tapping it must start
 * WithdrawalActivity.
 */
package com.taldaria.wazirx.funds

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenWithdrawalHandler
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** While a deposit bonus runs: a crypto withdrawal first asks the user to confirm, then goes on to its form. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WithdrawalBonusTest : LocalServerTest() {

    @Test
    fun withdrawalDuringABonusAsksToConfirm() {
        // The seeded sections are cast to mutable maps without a type check, hence the suppression
        // on each of the two writes.
        @Suppress("UNCHECKED_CAST")
        (server.store.seedSection("staticConfig") as MutableMap<String, Any?>)["depositBonusProgram"] = mapOf("withdrawConfirmDialog" to
            mapOf("withoutDeposit" to mapOf("title" to "Withdrawing ends your deposit bonus", "confirmationText" to "I understand")))
        @Suppress("UNCHECKED_CAST")
        (server.store.seedSection("depositBonus") as MutableMap<String, Any?>)["status"] = mapOf("active" to true)
        signIn()
        loadDynamicConfigs()
        walletDetails("btc").binding.withdrawButton.performClick()
        // open builds the OpenWithdrawalHandler activity that the tap started, so it runs; the
        // wait below then polls until the latest dialog shows.
        open(OpenWithdrawalHandler::class.java)
        awaitUntil("the bonus warning") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(show(dialog, "withdrawal_bonus").containsAll(listOf("Withdrawing ends your deposit bonus", "I understand")))
        val withdraw = dialog.findViewById<Button>(R.id.warning_withdraw)
        // Before the tick the button is GONE, so the user cannot go on without confirming.
        assertEquals(View.GONE, withdraw.visibility)
        dialog.findViewById<CheckBox>(R.id.warning_check_box).performClick()
        // After the tick, the button's label must be among the shown dialog's texts and the button
        // must lie wholly on screen.
        assertTrue(show(dialog, "withdrawal_bonus_ticked").contains(withdraw.text.toString()) && wholeOnScreen(withdraw))
        withdraw.performClick()
        // Robolectric records started activities; the next one after the withdraw tap must be the
        // withdrawal form.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WithdrawalActivity::class.java.name, next.component!!.className)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
