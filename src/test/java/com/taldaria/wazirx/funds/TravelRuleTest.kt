/*
 * Drives the travel-rule deposit declaration end to end against the local test server, which seeds
 * pending eth deposits and then reports the credited deposits and free balances that the
 * assertions read. Each screen is built by hand with Robolectric from the intent the previous step
 * started, and picker results are passed back with receiveResult. The first deposit goes through
 * the full form and provider picker. A second form checks that unticking the deposit disables
 * Verify. A later deposit reuses the kept pending-deposits screen and takes the shortcut through
 * the sender screen, which offers the sender declared before.
 */
package com.taldaria.wazirx.funds

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.trading.layOut
import com.taldaria.wazirx.trading.started
import com.taldaria.wazirx.models.action.VerifyPendingDepositHandler
import com.taldaria.wazirx.models.action.VerifyPendingDepositsHandler
import com.taldaria.wazirx.views.travel_rule.SelectPendingDepositsActivity
import com.taldaria.wazirx.views.travel_rule.SelectTravelRuleProviderActivity
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositFormActivity
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositSenderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** From the funds tab's verify-deposits row, a pending eth deposit is picked from the list and declared as sent from the user's own exchange account; it is credited. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TravelRuleTest : LocalServerTest() {
    /**
     * A getter, so every use reads the application Robolectric holds for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds the activity of the given class from the intent that started() returns for it, then
     * runs setup() (create, start, resume, visible). It is used for handler screens whose only job
     * in the test is to run and start the next screen.
     */
    private fun <T : Activity> startedOf(type: Class<T>): T = Robolectric.buildActivity(type, started(app, type)).setup().get()

    /** The funds list's row that asks to verify the pending deposits. */
    private fun verifyDepositsRow(home: Activity): View? {
        // Only attached children are scanned below, so the list is laid out first. Until the row
        // is bound the result is null, and the caller polls on that.
        val list = home.findViewById<RecyclerView>(R.id.funds_currency_list_view)
        layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstNotNullOfOrNull { it.findViewById<View?>(R.id.verify_deposits_container) }
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        // An unmeasured RecyclerView has no view holders. Measuring and laying it out at 1080×1920
        // binds the visible rows, so findViewHolderForAdapterPosition does not return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun declaresAPendingDepositAndItIsCredited() {
        val user = server.store.userByEmail("user@example.com")
        val deposit = server.addPendingDeposit(user, "eth", "0.5")
        signIn()
        loadDynamicConfigs()
        // the funds tab's "verify deposits" row
        val home = fundsTab()
        // Set inside the polling lambda, because awaitUntil only hands back whether the row was
        // found.
        var banner: View? = null
        awaitUntil("verify deposits row") { banner = verifyDepositsRow(home); banner != null }
        banner!!.performClick()
        startedOf(VerifyPendingDepositsHandler::class.java)
        // The controller is kept, not just the activity, because the test pauses and resumes this
        // same screen later to have it list new deposits.
        val pendingScreen = Robolectric.buildActivity(SelectPendingDepositsActivity::class.java, started(app, SelectPendingDepositsActivity::class.java)).setup()
        val pending = pendingScreen.get()
        // Exactly one row is expected, the single 0.5 eth deposit added above.
        awaitUntil("pending deposit listed") { pending.binding.depositsRecyclerView.adapter?.itemCount == 1 }
        assertTrue(show(pending, "pending_deposits").contains("0.5 ETH"))
        clickRow(pending.binding.depositsRecyclerView, 0)

        startedOf(VerifyPendingDepositHandler::class.java)
        startedOf(VerifyTravelRuleDepositSenderActivity::class.java) // no earlier sender: it goes on to the form
        // The intent is kept so that the same form can be built again after the first deposit is
        // credited.
        val formIntent = started(app, VerifyTravelRuleDepositFormActivity::class.java)
        val form = Robolectric.buildActivity(VerifyTravelRuleDepositFormActivity::class.java, formIntent).setup().get()
        // The provider selector is only tapped once metadata has arrived from the server.
        awaitUntil("travel rule options loaded") { form.metadata != null }
        tap(form.binding.providerSelector)
        // The intent is taken from the form's queue of activities started for a result, so the
        // picker is built with it and its result can be matched back to the form.
        val pickIntent = shadowOf(form).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(SelectTravelRuleProviderActivity::class.java, pickIntent).setup().get()
        layOut(picker.binding.providerList); picker.binding.providerList.requestLayout()
        tapRowWithText(picker.binding.providerList, "Another Exchange")
        assertTrue(show(picker, "travel_rule_provider").containsAll(listOf("Another Exchange", "Continue")))
        tap(picker.binding.continueButton)
        // Robolectric does not route a finished activity's result to its caller, so the picker's
        // result code and intent are handed to the form by hand.
        shadowOf(form).receiveResult(pickIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        tap(form.binding.consentRow)
        assertTrue(show(form, "declaration_form").containsAll(listOf("Another Exchange", app.getString(R.string.travel_rule_consent))))
        tap(form.binding.verifyButton)

        // Polls until a credited deposit carries the pending deposit's id.
        awaitUntil("deposit credited") { user.deposits.any { it["id"] == deposit["id"] } }
        // compareTo rather than equals, so a value of 1.70 with a different scale still passes.
        assertEquals(0, BigDecimal("1.7").compareTo(user.free["eth"]))
        assertEquals("Another Exchange", (user.deposits.last()["travelRuleSender"] as Map<*, *>)["sourceName"])

        // on the form again, the deposit unticked leaves the declaration: Verify has nothing to send
        val again = Robolectric.buildActivity(VerifyTravelRuleDepositFormActivity::class.java, formIntent).setup().get()
        awaitUntil("travel rule options loaded again") { again.metadata != null }
        tap(again.binding.providerSelector)
        // No new picker is built here: the first picker's result code and intent are replayed to
        // answer the new request.
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        tap(again.binding.consentRow)
        // This confirms Verify was enabled before the tick is removed, so the following assertion
        // shows that the untick is what disables it.
        assertTrue(again.binding.verifyButton.isEnabled)
        again.binding.depositsView.findViewById<View>(R.id.deposit_checkbox).performClick()
        assertTrue(again.binding.depositsView.selectedDeposits.isEmpty() && !again.binding.verifyButton.isEnabled)

        // two more deposits: the list totals them in full; the next one is declared with the sender declared last, offered and confirmed
        val next = server.addPendingDeposit(user, "eth", "0.2")
        server.addPendingDeposit(user, "eth", "0.3")
        // The pause and resume are what the test relies on for the kept screen to reload. The
        // first deposit is already credited, so two rows are expected: 0.2 and 0.3.
        pendingScreen.pause().resume()
        awaitUntil("two deposits listed") { pending.binding.depositsRecyclerView.adapter?.itemCount == 2 }
        assertTrue(show(pending, "pending_deposits_two").contains(app.getString(R.string.verify_deposits_total_label_plural, 2)))
        assertTrue(wholeOnScreen(pending.binding.totalCountLabel))
        // The tap is wrapped in runCatching, so a row that is not bound yet counts as false and
        // the poll retries instead of failing the test.
        awaitUntil("next deposit listed") { layOut(pending.binding.depositsRecyclerView); runCatching { tapRowWithText(pending.binding.depositsRecyclerView, "0.2 ETH") }.isSuccess }
        startedOf(VerifyPendingDepositHandler::class.java)
        // This time the sender screen is kept, because a sender was declared before and the screen
        // offers it instead of going on to the form.
        val sender = startedOf(VerifyTravelRuleDepositSenderActivity::class.java)
        awaitUntil("declaration loaded") { sender.metadata != null }
        tap(sender.binding.formContainer)
        assertTrue(show(sender, "travel_rule_sender").contains("Another Exchange"))
        tap(sender.binding.button)
        awaitUntil("next deposit credited") { user.deposits.any { it["id"] == next["id"] } }
        // 1.7 plus the 0.2 deposit gives 1.9. The 0.3 deposit was never declared and is not
        // counted.
        assertEquals(0, BigDecimal("1.9").compareTo(user.free["eth"]))
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
