/*
 * Drives the wallet address-book flows against the local test server, screen by screen, and checks
 * both what each screen shows and what the server ends up holding. Each screen is built from the
 * intent the previous screen started. For screens started for a result, the test hands the
 * finished screen's result code and intent back to the screen that asked, through receiveResult,
 * because Robolectric does not deliver those results by itself. Every test signs in and loads the
 * dynamic configs before it opens any screen. Persistence is checked by querying the server's btc
 * address-book API directly, and confirmed steps pass through passTwoFa using the OTP the server
 * store holds for the request.
 */
package com.taldaria.wazirx.funds

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenCreateAddressAction
import com.taldaria.wazirx.models.action.OpenCreateAddressHandler
import com.taldaria.wazirx.models.action.OpenVideoTeleprompterHandler
import com.taldaria.wazirx.models.action.OpenWalletAddressesAction
import com.taldaria.wazirx.models.action.OpenWalletAddressesHandler
import com.taldaria.wazirx.models.action.OpenWithdrawalHandler
import com.taldaria.wazirx.models.action.ShowPopupActionHandler
import com.taldaria.wazirx.views.login.OTPActivity
import com.taldaria.wazirx.views.wallet.addressbook.AddWalletAddressActivity
import com.taldaria.wazirx.views.wallet.addressbook.WalletAddressBookActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationConsentActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationDestinationActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationLandingActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationStepsActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.network.NetworkSelectActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.qr.ScanQRActivity
import com.taldaria.wazirx.views.video.view.VideoRecrodingActivity
import com.taldaria.wazirx.views.video.view.instruction.VideoRecordingInstructionActivity
import com.google.android.gms.vision.barcode.Barcode
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubdevice.FrontCamera
import unnamed.GsonUtils
import java.util.concurrent.TimeUnit

/**
 * A new btc withdrawal address, made from the address book and confirmed with the 2FA code, is saved and
 * listed; without a destination the form asks for one; a saved address is deleted from its row (reached from the
 * withdrawal form), and its verification steps (the app's address link) show it and upload the consent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddressBookTest : LocalServerTest() {
    /**
     * A getter, so every use fetches the current application from RuntimeEnvironment rather than
     * caching one instance across tests.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Checks that the intent names the expected class before building the activity, so a flow that
     * started a different screen fails here instead of running the wrong activity. An implicit
     * intent with no component throws at the !!. setup() takes the activity through create, start
     * and resume.
     */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Uses peek so that the wait does not consume the intent. Only the queue's head is checked, so
     * if another screen was started for a result first, the wait never matches and times out. The
     * second call then removes the matched entry.
     */
    private fun startedForResult(from: Activity, type: Class<*>): Intent {
        awaitUntil("${type.simpleName} started") { shadowOf(from).peekNextStartedActivityForResult()?.intent?.component?.className == type.name }
        return shadowOf(from).nextStartedActivityForResult.intent
    }

    /** Lays the list out and clicks the view that [pick] finds in its row at [position]. */
    private fun clickRowView(list: RecyclerView, position: Int, pick: (View) -> View?) {
        // A measure spec of 0 means UNSPECIFIED. Laying the list out at a fixed 1080x1920 is what
        // binds the rows; without it findViewHolderForAdapterPosition returns null and the !!
        // throws.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        pick(list.findViewHolderForAdapterPosition(position)!!.itemView)!!.performClick()
    }

    /**
     * Collects the texts depth-first, children in index order. EditText and Button count as
     * TextView, and hidden views are included, unlike withText which skips views that are not
     * shown.
     */
    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    /** The first shown view of [root] that reads [text]. */
    private fun withText(root: View, text: String): View? = when {
        // isShown requires this view and all its ancestors to be visible, so a hidden copy of the
        // same text is skipped. The first match in depth-first order wins.
        root is TextView && root.isShown && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the button of the popup (ShowPopupAction) the screen shows that reads [button]. */
    private fun answerPopup(button: String) {
        // Builds the popup handler screen, then waits for its dialog. Only the latest dialog is
        // searched, and a missing button makes the !! throw.
        open(ShowPopupActionHandler::class.java)
        awaitUntil("popup shown") { ShadowDialog.getLatestDialog()?.isShowing == true }
        withText(ShadowDialog.getLatestDialog().window!!.decorView, button)!!.performClick()
    }

    /** Enters the server's code on the 2FA screen [from] asked for, and hands the result back. */
    private fun passTwoFa(from: Activity) {
        // The 2FA screen's intent carries a JSON request. Its "code" entry is the key the server
        // store uses to look up the OTP it expects.
        val otpIntent = startedForResult(from, OTPActivity::class.java)
        val code = GsonUtils.fromJsonMap(otpIntent.getStringExtra("2fa_request")!!)!!["code"] as String
        val otp = open(otpIntent, OTPActivity::class.java)
        // Types the OTP the server store holds for this pending request, so verification goes
        // through the real server check.
        otp.binding.otpInput.inputEditText!!.setText(server.store.pendingTwoFa(code).otp)
        otp.binding.verifyButton.performClick()
        // Waits for OTPActivity to finish after verifying. Only then are its result code and
        // intent set, ready to forward to the screen that asked for 2FA.
        awaitUntil("2FA code verified") { otp.isFinishing }
        shadowOf(from).receiveResult(otpIntent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
    }

    private fun savedAddresses(): String {
        // Opens a fresh session for the seeded user and sends its access_key as the access-key
        // header. Only btc addresses are queried, and the raw body is returned so callers can
        // check it with substring matches.
        val key = server.store.openSession(server.store.userByEmail("user@example.com"))["access_key"] as String
        return OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/api/v3/crypto_withdraw_address_books?currency=btc")
            .header("access-key", key).build()).execute().use { it.body!!.string() }
    }

    @Test
    fun deletesASavedAddressFromItsRow() {
        // Signs in, then loads configs, then seeds an address whose row reads "Cold wallet", as
        // the assertion below checks. The id savedAddress returns is not needed here.
        signIn()
        loadDynamicConfigs()
        savedAddress()
        // the btc wallet's Withdraw, then the withdrawal form's Saved addresses
        walletDetails("btc").binding.withdrawButton.performClick()
        open(OpenWithdrawalHandler::class.java)
        val withdrawal = open(WithdrawalActivity::class.java)
        // Clicking actionCancel is what starts the address picker handler for a result. It is read
        // at once with no wait, so the start must happen during the click.
        withdrawal.binding.actionCancel.performClick()
        val picker = open(shadowOf(withdrawal).nextStartedActivityForResult.intent, OpenWalletAddressesHandler::class.java)
        val book = open(startedForResult(picker, WalletAddressBookActivity::class.java), WalletAddressBookActivity::class.java)
        val rows = book.findViewById<RecyclerView>(R.id.address_rcv)
        awaitUntil("saved address listed") { (rows.adapter?.itemCount ?: 0) > 0 }
        assertTrue(show(book, "address_book").containsAll(listOf("Cold wallet", "Add", "Delete")))
        // Clicks the Delete button inside the first row, found by the localized delete string.
        clickRowView(rows, 0) { withText(it, app.getString(R.string.delete)) }

        // Confirms the delete popup, then completes 2FA. Only after that does the server remove
        // the address and the app show its confirmation.
        answerPopup(app.getString(R.string.delete))
        passTwoFa(book)
        awaitUntil("address deleted message") { ShadowDialog.getLatestDialog()?.isShowing == true && withText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.address_deleted)) != null }
        // Checks the server's list, not the screen, so the deletion has really been stored.
        assertFalse(savedAddresses().contains("Cold wallet"))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun verificationStepsShowTheAddressAndUploadTheConsent() {
        // the user's flags require verified addresses for withdrawals, so the steps open the verification landing first
        @Suppress("UNCHECKED_CAST")
        ((server.store.seedSection("deviceFlags") as Map<String, Any?>)["walletVerification"] as MutableMap<String, Any?>)["requiredForWithdraw"] = true
        // The walletVerification flag is changed in the seed before sign-in and before configs
        // load, which is when the test first talks to the server.
        signIn()
        loadDynamicConfigs()
        // Grants camera and microphone up front, so the recorder screen can start without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Each byte is its index mod 251, giving values 0..250 that repeat; for example, index 200
        // gives 200, which toByte stores as -56. This pattern is what the upload check later looks
        // for.
        val recorded = ByteArray(2048) { (it % 251).toByte() }
        // Hands the stub front camera the recording bytes and a blank 16x16 frame to return when
        // the recorder uses it.
        FrontCamera.hand(recorded, 8_000, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888))
        val id = savedAddress()
        // Opens the app's address-details link with the saved id; openLink returns the screen the
        // link ends on, cast to the steps screen.
        val steps = openLink("https://exchange.example/wallet-address/details?id=$id", AddressVerificationStepsActivity::class.java) as AddressVerificationStepsActivity
        awaitUntil("address shown") { steps.binding.addressTo.text.toString() == "bc1qexampleaddress0000000000000000000000" }
        // Waits for the consent part of the verification config, because step two's template comes
        // from it.
        awaitUntil("verification config loaded") { steps.verificationConfig.consent != null }
        assertTrue(show(steps, "address_verification").containsAll(listOf("Unverified", "bc1qexampleaddress0000000000000000000000", "Bitcoin", "Submit")))
        // With the requiredForWithdraw flag set, the steps screen starts the landing for a result
        // as it loads.
        val landing = open(startedForResult(steps, AddressVerificationLandingActivity::class.java), AddressVerificationLandingActivity::class.java)
        assertTrue(show(landing, "address_verification_landing").containsAll(listOf(app.getString(R.string.address_verification_landing_title), "Next")))
        // its toolbar at the top, the title and messages below it and Next at the bottom, on screen
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // Compares window y coordinates to check the vertical order: toolbar title above the
        // title, and the first message above Next. It also checks that Next lies on screen.
        assertTrue(y(landing.binding.toolbarTitle) < y(landing.binding.title) && y(landing.binding.message1) < y(landing.binding.nextButton) && onScreen(landing.binding.nextButton))
        tap(landing.binding.toolbarBackButton)

        // step 2: the consent form for this address (its id, and the form's text naming the address and its wallet),
        // signed and picked from the phone's files
        tap(steps.binding.stepTwoHyperLink)
        // The consent screen's intent carries the address id and the consent template. The
        // getLongExtra default of 0 makes a missing id fail the equality check.
        val consentIntent = startedForResult(steps, AddressVerificationConsentActivity::class.java)
        assertEquals(id, consentIntent.getLongExtra("param_address_id", 0))
        // The template names the address by its last four characters, "0000", and names the
        // wallet, "Self-hosted wallet".
        assertTrue(consentIntent.getStringExtra("param_consent_template")!!.contains("ending 0000 with memo  held at Self-hosted wallet"))
        val consent = open(consentIntent, AddressVerificationConsentActivity::class.java)
        // The tertiary button starts a file pick for a result. The test answers it with a file it
        // writes itself.
        tap(consent.binding.tertiaryButton)
        val pick = shadowOf(consent).nextStartedActivityForResult.intent
        val signed = java.io.File(app.cacheDir, "signed.pdf").apply { writeText("%PDF-1.4 signed consent form") }
        shadowOf(consent).receiveResult(pick, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(signed)))
        assertTrue(onScreen(consent.binding.stepThreeDone))
        assertTrue(show(consent, "address_consent").contains(app.getString(R.string.address_verification_consent_step_3_completed)))
        tap(consent.binding.nextButton)
        // Next must finish the consent screen with RESULT_OK; that result is then forwarded to the
        // steps screen.
        assertEquals(Activity.RESULT_OK, shadowOf(consent).resultCode)
        shadowOf(steps).receiveResult(consentIntent, shadowOf(consent).resultCode, shadowOf(consent).resultIntent)

        // the consent video, recorded on the front camera reading the address's script
        tap(steps.binding.btnDocument)
        val teleprompter = open(OpenVideoTeleprompterHandler::class.java)
        val instructions = open(VideoRecordingInstructionActivity::class.java)
        tap(instructions.findViewById(R.id.start_button))
        // The instruction screen's result goes to the teleprompter handler that asked for it. The
        // handler then starts the recorder for a result, read on the next line.
        shadowOf(teleprompter).receiveResult(shadowOf(teleprompter).nextStartedActivityForResult.intent, shadowOf(instructions).resultCode, shadowOf(instructions).resultIntent)
        val recordingIntent = shadowOf(teleprompter).nextStartedActivityForResult.intent
        val recorder = open(recordingIntent, VideoRecrodingActivity::class.java)
        // Waits until the start button is enabled, which is taken as a sign that the stub camera
        // is ready.
        awaitUntil("the camera") { recorder.findViewById<View>(R.id.start_recording_button)?.isEnabled == true }
        assertTrue(show(recorder, "address_consent_video").contains("I own the wallet address ending 0000  held at Self-hosted wallet"))
        tap(recorder.findViewById(R.id.start_recording_button))
        awaitUntil("recording") { recorder.findViewById<View>(R.id.stop_recording_button).isShown }
        tap(recorder.findViewById(R.id.stop_recording_button))
        awaitUntil("the preview") { recorder.findViewById<View>(R.id.recording_done_view)?.isShown == true }
        tap(recorder.findViewById(R.id.recording_done_view))
        // The recorder's result goes back to the teleprompter handler, not to the steps screen,
        // because the handler started it.
        shadowOf(teleprompter).receiveResult(recordingIntent, shadowOf(recorder).resultCode, shadowOf(recorder).resultIntent)
        // back with the recording in hand asks first; No keeps the screen and what was picked
        steps.onBackPressed()
        answerPopup(app.getString(R.string.no))
        assertFalse(steps.isFinishing)

        tap(steps.binding.btnSubmit)
        answerPopup(app.getString(R.string.i_confirmation))
        // Polls the server until the saved address reads "verifying", so the upload has been
        // processed before the request log is read.
        awaitUntil("uploaded") { savedAddresses().contains("verifying") }
        // the upload carries the signed form as the consent form and the recording as the video
        val upload = generateSequence { server.server.takeRequest(1, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/api/v3/wallet_address_verification/$id") }
        // ISO-8859-1 maps each byte to exactly one character, so binary parts of the multipart
        // body can be matched byte-for-byte as strings.
        val parts = upload.body.readString(Charsets.ISO_8859_1)
        assertTrue(parts, parts.contains("name=\"consentForm\"; filename=\"signed.pdf\"") && parts.contains("%PDF-1.4 signed consent form"))
        // Decodes the recording the same way, so its presence in the body shows the exact bytes
        // the camera returned were uploaded.
        assertTrue(parts.contains(String(recorded, Charsets.ISO_8859_1)))
        awaitUntil("server message shown") { ShadowDialog.getLatestDialog()?.isShowing == true && withText(ShadowDialog.getLatestDialog().window!!.decorView, "Your address is being verified") != null }
        // the screen under the message reads the address as being verified
        awaitUntil("status shown") { steps.binding.verificationStatusLabel.text.toString() == app.getString(R.string.address_verifying_status) }
        assertTrue(onScreen(steps.binding.verificationStatusLabel))
        assertFalse(show(steps, "address_verification_verifying").contains("Unverified"))
        // the landing opened once, as the steps loaded, and not again over the new status
        assertTrue(generateSequence { shadowOf(steps).nextStartedActivityForResult }.none { it.intent.component?.className == AddressVerificationLandingActivity::class.java.name })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun theDestinationPickedOnStepOneReachesTheServer() {
        signIn()
        loadDynamicConfigs()
        // Seeds the address with no destination, so step one has to pick one.
        val id = savedAddress(withDestination = false)
        val steps = openLink("https://exchange.example/wallet-address/details?id=$id", AddressVerificationStepsActivity::class.java) as AddressVerificationStepsActivity
        awaitUntil("address shown") { steps.binding.addressTo.text.toString() == "bc1qexampleaddress0000000000000000000000" }
        show(steps, "address_verification_no_destination")
        tap(steps.binding.stepOneHyperLink)
        val destIntent = startedForResult(steps, AddressVerificationDestinationActivity::class.java)
        val destinations = open(destIntent, AddressVerificationDestinationActivity::class.java)
        awaitUntil("wallet providers listed") { destinations.adapter.itemCount > 0 }
        // Picks a provider by its row text; its result carries the choice back to the steps
        // screen.
        tapRowWithText(destinations.binding.destinationList, "Harbour Exchange")
        shadowOf(steps).receiveResult(destIntent, shadowOf(destinations).resultCode, shadowOf(destinations).resultIntent)
        // Submit sends the picked destination (update/init), and the server holds it once the 2FA code is in
        tap(steps.binding.btnSubmit)
        // Submitting a destination requires 2FA. The server stores the destination only after the
        // OTP is verified, and the next line then waits for the "destination updated" message.
        passTwoFa(steps)
        awaitUntil("destination updated message") { ShadowDialog.getLatestDialog()?.isShowing == true && withText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.address_destination_updated)) != null }
        show(ShadowDialog.getLatestDialog(), "address_destination_updated")
        // Checks the server's btc list for the picked provider's name, so the destination reached
        // the server.
        assertTrue(savedAddresses().contains("Harbour Exchange"))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun savingWithoutADestinationAsksForOne() {
        signIn()
        loadDynamicConfigs()
        // The action starts its handler from the application context, so the handler's intent is
        // read from the application's queue, not an activity's.
        OpenCreateAddressAction("usdt").trigger(app)
        val handler = open(shadowOf(app).nextStartedActivity, OpenCreateAddressHandler::class.java)
        val form = open(startedForResult(handler, AddWalletAddressActivity::class.java), AddWalletAddressActivity::class.java)
        // usdt's network is picked from its list, the address read from a QR code
        tap(form.binding.networkField)
        val pickIntent = startedForResult(form, NetworkSelectActivity::class.java)
        val picker = open(pickIntent, NetworkSelectActivity::class.java)
        val networks = picker.findViewById<RecyclerView>(R.id.network_list_view)
        // Waits until exactly three networks are listed; a different count keeps waiting until the
        // timeout.
        awaitUntil("networks listed") { networks.adapter?.itemCount == 3 }
        tapRowWithText(networks, "Tron (TRC20)")
        // The checkbox is tapped after picking the row and before confirming with the select
        // action.
        tap(picker.findViewById(R.id.network_select_checkbox))
        assertTrue(show(picker, "network_select").containsAll(listOf("Tron (TRC20)", "Ethereum (ERC20)")))
        tap(picker.findViewById(R.id.network_select_action))
        shadowOf(form).receiveResult(pickIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        tap(form.binding.scanButton)
        val scanIntent = startedForResult(form, ScanQRActivity::class.java)
        val scanner = open(scanIntent, ScanQRActivity::class.java)
        assertTrue(onScreen(scanner.findViewById(R.id.toolbar_button_back)))
        tap(scanner.findViewById(R.id.flash_toggle_btn)) // no camera allowed: the flash has no camera to light
        show(scanner, "scan_qr")
        // Feeds a decoded barcode straight to the scanner, bypassing the camera. The scanner then
        // finishes with the address as its result.
        scanner.showScanResult(Barcode().apply { rawValue = "TExampleTronAddress0000000000000000" })
        awaitUntil("code read") { scanner.isFinishing }
        shadowOf(form).receiveResult(scanIntent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        type(form.binding.labelInput, "Tron wallet")
        assertTrue(show(form, "add_address_usdt").containsAll(listOf("Tron (TRC20)", "TExampleTronAddress0000000000000000")))
        // No destination was picked, so saving must stop at an error dialog instead of reaching
        // 2FA.
        tap(form.binding.saveButton)
        awaitUntil("error shown") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Uses texts, which also reads hidden views, to find the empty-destination message
        // anywhere in the dialog.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(app.getString(R.string.field_empty_destination)))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun savesANewAddressAndListsIt() {
        signIn()
        loadDynamicConfigs()
        OpenWalletAddressesAction("btc").trigger(app)
        val booksHandler = open(shadowOf(app).nextStartedActivity, OpenWalletAddressesHandler::class.java)
        val book = open(startedForResult(booksHandler, WalletAddressBookActivity::class.java), WalletAddressBookActivity::class.java)

        // The toolbar subtitle opens the create-address handler through the application context.
        book.findViewById<View>(R.id.toolbar_subtitle).performClick()
        val createHandler = open(shadowOf(app).nextStartedActivity, OpenCreateAddressHandler::class.java)
        val formIntent = startedForResult(createHandler, AddWalletAddressActivity::class.java)
        val form = open(formIntent, AddWalletAddressActivity::class.java)
        assertEquals("btc", form.selectedNetwork?.network) // btc's only network, chosen without a picker

        // Tapping the destination field opens the provider picker for a result, rather than taking
        // typed input.
        tap(form.binding.destinationInput)
        val destIntent = startedForResult(form, AddressVerificationDestinationActivity::class.java)
        val destinations = open(destIntent, AddressVerificationDestinationActivity::class.java)
        awaitUntil("wallet providers listed") { destinations.adapter.itemCount > 0 }
        assertTrue(show(destinations, "address_destination").containsAll(listOf(app.getString(R.string.address_verification_destination_title), "Another Exchange")))
        // the picker reads as one: its back arrow and search on screen, rows a finger's height, no blank button
        assertTrue(onScreen(destinations.binding.toolbarTitle) && onScreen(destinations.binding.toolbarSearchField) && !destinations.binding.emptyStateView.isShown)
        // A row must be at least 48dp tall; for example, at a density of 2.0 that is 96 pixels.
        assertTrue(destinations.binding.destinationList.getChildAt(0).height >= 48 * app.resources.displayMetrics.density)
        tapRowWithText(destinations.binding.destinationList, "Another Exchange")
        shadowOf(form).receiveResult(destIntent, shadowOf(destinations).resultCode, shadowOf(destinations).resultIntent)
        type(form.binding.addressInput, "bc1qexampleaddress0000000000000000000000")
        type(form.binding.labelInput, "Cold wallet")
        assertTrue(show(form, "add_address").containsAll(listOf("Bitcoin", "Cold wallet", "Save address: btc")))
        tap(form.binding.saveButton)

        passTwoFa(form)
        awaitUntil("address created message") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The form's finishing is awaited only after the dialog is dismissed, so the test relies
        // on dismissal leading to the form closing.
        ShadowDialog.getLatestDialog().dismiss()
        awaitUntil("form closed") { form.isFinishing }
        // The form's result goes to the create handler that started it, not to the address book.
        shadowOf(createHandler).receiveResult(formIntent, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        // The same server query savedAddresses makes, done inline, with the body kept for the
        // failure message.
        val key = server.store.openSession(server.store.userByEmail("user@example.com"))["access_key"] as String
        val saved = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/api/v3/crypto_withdraw_address_books?currency=btc")
            .header("access-key", key).build()).execute().use { it.body!!.string() }
        assertTrue(saved, saved.contains("bc1qexampleaddress0000000000000000000000") && saved.contains("Cold wallet"))
        val rows = book.findViewById<RecyclerView>(R.id.address_rcv)
        // The address book opened at the start must list the new address without being rebuilt.
        awaitUntil("saved address listed") { (rows.adapter?.itemCount ?: 0) > 0 }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
