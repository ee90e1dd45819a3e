/*
 * Drives the app's gift screens in Robolectric against the local test server: one test sends a
 * gift from the gift crypto sheet through the theme, amount, currency, recipient, review and OTP
 * screens; one unwraps and accepts a received gift reached from the settings hub; one lists sent
 * gifts and opens one. Robolectric does not create started activities, so next builds each screen
 * from the intent the previous screen launched, and results are handed back with receiveResult. A
 * separate session key lets call read and change server state over HTTP, apart from the app's own
 * requests. Each test ends by asserting that crashes is empty.
 */
package com.taldaria.wazirx.gifts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.funds.onScreen
import com.taldaria.wazirx.funds.tap
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenGiftCryptoAction
import com.taldaria.wazirx.models.action.OpenGiftCryptoHandler
import com.taldaria.wazirx.models.action.OpenReceiveGiftHandler
import com.taldaria.wazirx.models.action.OpenReceivedGiftsHandler
import com.taldaria.wazirx.models.action.OpenSettingsAction
import com.taldaria.wazirx.models.settings.item.SettingsItemGiftCard
import com.taldaria.wazirx.settings.listOf
import com.taldaria.wazirx.settings.row
import com.taldaria.wazirx.views.settings.SettingsActivity
import com.taldaria.wazirx.models.action.OpenSendGiftAction
import com.taldaria.wazirx.models.action.OpenSentGiftsAction
import com.taldaria.wazirx.models.action.OpenSendGiftHandler
import com.taldaria.wazirx.models.action.OpenSentGiftsHandler
import com.taldaria.wazirx.views.gifts.receive.OpenReceivedGiftActivity
import com.taldaria.wazirx.views.gifts.receive.OpenReceivedGiftDetailsActivity
import com.taldaria.wazirx.views.gifts.receive.ReceivedGiftsActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftCompleteActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftCurrencyActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftReviewActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftThemeActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftToActivity
import com.taldaria.wazirx.views.gifts.sent.SentGiftsActivity
import com.taldaria.wazirx.views.gifts.sent.SentGiftDetailsActivity
import com.taldaria.wazirx.models.action.OpenSentGiftDetailsHandler
import com.taldaria.wazirx.views.login.OTPActivity
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.GsonUtils
import unnamed.ServiceLocator

/** From the gift crypto sheet: sending a gift through the gift journey, opening a received one, and the list of sent ones. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GiftsTest : LocalServerTest() {
    /**
     * A getter, so each use asks Robolectric for the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The access key of the session that signInWithKey opens; call sends it, so signInWithKey has
     * to run before any call.
     */
    private lateinit var key: String

    private fun signInWithKey() {
        // Opens a server-store session for the seeded user and keeps its "access_key" entry; the
        // cast throws if that entry is missing or is not a String.
        key = server.store.openSession(server.store.userByEmail("user@example.com"))["access_key"] as String
        signIn()
        loadDynamicConfigs()
    }

    /** A call of the test's own session (setup and checks that are not the job's). */
    private fun call(path: String, json: String? = null, form: Map<String, String>? = null): String {
        // Every call carries the session key in the "access-key" header.
        val request = Request.Builder().url(server.baseUrl() + path).header("access-key", key)
        // A JSON body makes the request a POST; if form is also given, the next line's post
        // replaces this body, and with neither the request stays a GET.
        if (json != null) request.post(json.toRequestBody("application/json".toMediaType()))
        if (form != null) request.post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build())
        // A fresh client runs the request synchronously, use closes the response, the status code
        // is not checked, and the body comes back as text.
        OkHttpClient().newCall(request.build()).execute().use { return it.body!!.string() }
    }

    /** The user sends a gift to their own address (setup of the receive and sent lists). */
    private fun giftToSelf() {
        // Sends 500 INR with the message "hi" to the signed-in user's own address; the
        // received-gift test later expects "₹500" and "hi" on the details screen.
        val answer = call("/api/v2/gift/send", json = """{"currency":"inr","amount":"500","receiverEmail":"user@example.com","message":"hi"}""")
        // The pending 2FA code is cut out of the raw JSON answer with a regex that takes the first
        // "code" string value; the !! throws if the answer has none.
        val code = Regex("\"code\":\"([^\"]+)\"").find(answer)!!.groupValues[1]
        // Confirms the send with the OTP that the server store holds for that code, posted as a
        // form.
        call("/api/v2/gift/send/verify-2fa", form = mapOf("code" to code, "token" to server.store.pendingTwoFa(code).otp))
    }

    /** The next started activity of that type (Robolectric keeps one list of started activities for the whole app). */
    private fun started(type: Class<*>): Intent {
        var intent: Intent? = null
        awaitUntil("${type.simpleName} started") {
            // Each poll drains the queue until it finds the type or the queue runs empty; intents
            // of other types taken on the way are dropped, so a later wait for them will not see
            // them.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }?.also { intent = it } != null
        }
        return intent!!
    }

    /**
     * Builds the activity from the awaited intent and runs it through setup, so its views exist by
     * the time it is returned.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> next(type: Class<T>): T = Robolectric.buildActivity(type, started(type)).setup().get()

    /** Triggers the action as the app does and creates the handler activity it starts. */
    @Suppress("UNCHECKED_CAST")
    private fun runAction(action: BaseAction<*>): Activity {
        // Triggered with the application as context; the cast below assumes the action's handler
        // class is an Activity.
        action.trigger(app)
        return next(action.getActionHandlerClass() as Class<Activity>)
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        // Measures the list at exactly 1080 by 1920 and lays it out so its holders get bound; a
        // position outside that area has no holder, and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Sums the adapter item counts of every RecyclerView in the tree, descending through
     * ViewGroups but not into a RecyclerView; a plain view, or a list with no adapter, counts as
     * 0.
     */
    private fun rows(root: View): Int =
        if (root is RecyclerView) root.adapter?.itemCount ?: 0
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { rows(g.getChildAt(it)) } } ?: 0

    /** The gift crypto sheet (the exchange's OpenGiftCrypto action, as its cards and banners carry it): taps its row [id]. */
    private fun giftSheetRow(id: Int) {
        val handler = runAction(OpenGiftCryptoAction()) as OpenGiftCryptoHandler
        var row: View? = null
        // The row lives in one of the handler's fragments, so every fragment view is searched for
        // id, and the wait ends only once the row found is shown.
        awaitUntil("gift sheet shown") { row = handler.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<View?>(id) }; row?.isShown == true }
        row!!.performClick()
    }

    @Test
    fun sendsAGiftThroughTheJourney() {
        signInWithKey()
        giftSheetRow(R.id.gift_send)
        // Built so the handler can start the theme screen that the next line waits for; the
        // instance is not kept.
        next(OpenSendGiftHandler::class.java)
        val theme = next(SendGiftThemeActivity::class.java)
        awaitUntil("artworks loaded") { theme.binding.nextButton.isEnabled }
        assertTrue(show(theme, "gift_theme").contains("Next") && onScreen(theme.binding.nextButton))
        theme.binding.nextButton.performClick()

        val amount = next(SendGiftAmountActivity::class.java)
        // the wallets the app loads when it comes to the foreground (the picker lists those that may be gifted)
        var wallets = false
        // The callback only flips the flag; both of its arguments are ignored.
        ServiceLocator.get().walletsAssistant.fetchWallets(false) { _, _ -> wallets = true }
        awaitUntil("wallets loaded") { wallets }
        amount.binding.currencySelector.performClick()
        // The picker's intent is kept because receiveResult must be given the same intent that
        // started it.
        val pickerIntent = started(SendGiftCurrencyActivity::class.java)
        val picker = Robolectric.buildActivity(SendGiftCurrencyActivity::class.java, pickerIntent).setup().get()
        // Waits for an "inr" wallet among the picker's wallets; without one, the row index below
        // would be -1.
        awaitUntil("giftable wallets listed") { picker.adapter.wallets.any { it.currencyConfig.currencyType == "inr" } }
        assertTrue(show(picker, "gift_currency").containsAll(listOf("Select asset", "INR")))
        clickRow(picker.binding.recyclerView, picker.adapter.wallets.indexOfFirst { it.currencyConfig.currencyType == "inr" })
        // Robolectric does not deliver results between activities built this way, so the picker's
        // result code and intent are handed to the amount screen by hand.
        shadowOf(amount).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        awaitUntil("gift config and currency set") { amount.giftConfig != null && amount.sourceCurrency != null }
        // above the gift limit (50,000) the screen names the limit
        amount.binding.amountInput.setText("60000")
        awaitUntil("the limit error") { amount.binding.errorText.visibility == View.VISIBLE }
        // The expected text comes from the app's own string resource with "₹50,000" filled in, so
        // the test fixes only the formatted limit.
        assertEquals(amount.getString(R.string.gift_amount_limit_crossed_error, "₹50,000"), amount.binding.errorText.text.toString())
        // Set back to 500, below the 50,000 limit, before the screen is checked for that amount.
        amount.binding.amountInput.setText("500")
        assertTrue(show(amount, "gift_amount").containsAll(listOf("INR", "500", "Next")))
        amount.binding.nextButton.performClick()

        val to = next(SendGiftToActivity::class.java)
        to.emailField.inputEditText!!.setText("friend@example.com")
        to.noteField.inputEditText!!.setText("Happy birthday")
        // the toolbar stands at the top, the e-mail above the note below it, and Next below both, on screen
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        show(to, "gift_to")
        assertTrue(y(to.binding.toolbarTitle) < y(to.emailField) && y(to.emailField) < y(to.noteField) && y(to.noteField) < y(to.binding.nextButton) && onScreen(to.binding.nextButton))
        to.binding.nextButton.performClick()

        val review = next(SendGiftReviewActivity::class.java)
        assertTrue(show(review, "gift_review").containsAll(listOf("friend@example.com", "Happy birthday", "Send gift")))
        review.binding.consentCheckBox.isChecked = true
        // Send gift is a button: its shape stands behind its word
        assertTrue(review.binding.sendButton.background != null)
        tap(review.binding.sendButton)
        val otpRequest = started(OTPActivity::class.java)
        // The OTP screen's intent carries the 2FA request as JSON under "2fa_request"; its "code"
        // is the key under which the server store files the pending OTP.
        val code = GsonUtils.fromJsonMap(otpRequest.getStringExtra("2fa_request")!!)!!["code"] as String
        val otp = Robolectric.buildActivity(OTPActivity::class.java, otpRequest).setup().get()
        otp.binding.otpInput.inputEditText!!.setText(server.store.pendingTwoFa(code).otp)
        otp.binding.verifyButton.performClick()
        // The OTP screen finishes once the code is accepted; its result then goes back by hand to
        // the review screen that started it.
        awaitUntil("code verified") { otp.isFinishing }
        shadowOf(review).receiveResult(otpRequest, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)

        val complete = next(SendGiftCompleteActivity::class.java)
        show(complete, "gift_complete")
        // the "Gift sent" header stands at the top, the summary below it and GIFT AGAIN below both, on screen
        assertTrue(y(complete.binding.toolbarTitle) < y(complete.binding.amount) && y(complete.binding.amount) < y(complete.binding.nextButton) && onScreen(complete.binding.nextButton))
        // The sent gift is checked on the server through the test's own session; the server's
        // answer also serves as the assertion's message.
        val sent = call("/api/v2/gift/sent_gifts")
        assertTrue(sent, sent.contains("friend@example.com"))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun opensAndAcceptsAReceivedGift() {
        signInWithKey()
        // Sends a gift to the user, so an unopened received gift exists.
        giftToSelf()
        // the settings hub shows the unopened gift's card, which opens the received gifts
        runAction(OpenSettingsAction())
        val hub = next(SettingsActivity::class.java)
        awaitUntil("the gift card row") { hub.items.any { it is SettingsItemGiftCard } }
        // The card's holder is taken at the index of the first gift card item, which assumes that
        // the hub's items and the list's adapter positions line up; the !! throws if that row is
        // not laid out.
        val card = listOf(hub).apply { row("") }.findViewHolderForAdapterPosition(hub.items.indexOfFirst { it is SettingsItemGiftCard })!!
        // its title stands above the sender line
        assertTrue(show(hub, "settings-gift-row").contains("New gift received"))
        // Like y in the first test, but for views found by id inside the card.
        val y = { id: Int -> IntArray(2).also { card.itemView.findViewById<View>(id).getLocationInWindow(it) }[1] }
        assertTrue(y(R.id.gift_received_label) < y(R.id.gift_received_subtext))
        // The click goes to the card's root_view, not to the holder's itemView.
        card.itemView.findViewById<View>(R.id.root_view).performClick()
        next(OpenReceivedGiftsHandler::class.java)
        val list = next(ReceivedGiftsActivity::class.java)
        awaitUntil("received gift listed") { (list.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        show(list, "gifts_received")
        clickRow(list.binding.recyclerView, 1) // row 0 is the "unopened" header

        next(OpenReceiveGiftHandler::class.java)
        val details = next(OpenReceivedGiftDetailsActivity::class.java)
        // an unopened gift is unwrapped first
        awaitUntil("gift unwrap screen") { shadowOf(details).peekNextStartedActivityForResult()?.intent?.component?.className == OpenReceivedGiftActivity::class.java.name }
        val unwrapIntent = shadowOf(details).nextStartedActivityForResult.intent
        val unwrap = Robolectric.buildActivity(OpenReceivedGiftActivity::class.java, unwrapIntent).setup().get()
        unwrap.binding.nextButton.performClick()
        // The unwrap screen's result goes back to the details screen by hand, as the picker's did.
        shadowOf(details).receiveResult(unwrapIntent, shadowOf(unwrap).resultCode, shadowOf(unwrap).resultIntent)
        awaitUntil("gift details shown") { details.binding.btnAcceptGift.visibility == View.VISIBLE }
        // "₹500" and "hi" are the amount and message that giftToSelf sent.
        assertTrue(show(details, "gift_details").containsAll(listOf("₹500", "hi", "Gift sent by: Test User")))
        details.binding.btnAcceptGift.performClick()
        // Each poll makes a new HTTP call; the wait ends once the received-gifts answer contains
        // "ACCEPTED".
        awaitUntil("gift accepted on the server") { call("/api/v2/gift/received_gifts").contains("ACCEPTED") }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun listsSentGifts() {
        signInWithKey()
        giftToSelf()
        giftSheetRow(R.id.gift_sent)
        next(OpenSentGiftsHandler::class.java)
        val list = next(SentGiftsActivity::class.java)
        // Counts the rows of every list in the window, reached through the decor view rather than
        // through one binding.
        awaitUntil("sent gift listed") { rows(list.window.decorView) > 0 }
        // The gift went to the user's own address, so that address is the recipient the list
        // shows.
        assertTrue(show(list, "gifts_sent").contains("user@example.com"))
        clickRow(list.binding.recyclerView, 0)
        next(OpenSentGiftDetailsHandler::class.java)
        val details = next(SentGiftDetailsActivity::class.java)
        // The details count as loaded once the binding's presenter holds a gift.
        awaitUntil("gift details loaded") { details.binding.presenter?.gift != null }
        assertTrue(show(details, "sent_gift_details").containsAll(listOf("user@example.com", "hi", "Gift again")))
        assertTrue(onScreen(details.binding.giftAgainButton))
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
