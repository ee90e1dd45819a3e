/*
 * Drives the app's KYC screens under Robolectric against the local test server inherited from
 * LocalServerTest, with the device's camera, web view and permission replies played by the test.
 * Robolectric does not chain activities, so each screen is built from the Intent its predecessor
 * started and its result is handed back by hand with receiveResult. The long journey test keeps
 * one signed-in user whose profile map in server.store is seeded before signIn() and read back
 * afterwards to check what the app sent. Its checkpoints must therefore run in order, each result
 * reaching the journey before the next Next tap. The other tests open a single screen directly
 * with a "total_steps" JSON extra serialised from plain maps, and every test ends by asserting
 * that the inherited crashes list is empty.
 */
package com.taldaria.wazirx.kyc

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belrabex.hypersnapsdk.HyperCameraX
import co.belrabex.hypersnapsdk.HyperSnapSDK
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig
import co.belrabex.hypersnapsdk.listeners.FaceCaptureCompletionHandler
import co.belrabex.hypersnapsdk.objects.HVFaceConfig
import co.belrabex.hypersnapsdk.objects.HyperSnapParams
import co.belrabex.hypersnapsdk.activities.HVFaceActivity
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.models.action.OpenKycFaceVerificationHandler
import com.taldaria.wazirx.models.action.OpenNativeKycAction
import com.taldaria.wazirx.models.action.OpenNativeKycHandler
import com.taldaria.wazirx.trading.started
import com.taldaria.wazirx.views.kyc.declaration.view.KycSelfDeclarationActivity
import com.taldaria.wazirx.trading.layOut
import com.taldaria.wazirx.settings.clickText
import com.taldaria.wazirx.models.action.OpenKycSelfDeclarationHandler
import com.taldaria.wazirx.models.action.OpenKycSelfDeclarationAction
import com.taldaria.wazirx.models.action.OpenCustomerSupportHandler
import com.taldaria.wazirx.funds.tap
import unnamed.ToolbarBinding
import com.taldaria.wazirx.views.kyc.declaration.view.DeclarationStepActivity
import com.taldaria.wazirx.views.kyc.digilocker.DigilockerUserDetailsActivity
import com.taldaria.wazirx.views.kyc.docCapture.view.DocImageUploadActivity
import com.taldaria.wazirx.views.kyc.docCapture.view.DocumentCaptureActivity
import com.taldaria.wazirx.views.kyc.faceCapture.view.FaceCaptureActivity
import com.taldaria.wazirx.views.kyc.flowSelection.view.FlowSelectionActivity
import com.taldaria.wazirx.views.kyc.optionSelection.view.OptionSelectionActivity
import com.taldaria.wazirx.views.kyc.faceCapture.view.SelfieImageUploadActivity
import com.taldaria.wazirx.views.kyc.inputValidation.view.DocInputValidationActivity
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity
import com.taldaria.wazirx.views.settings.DigilockerWebViewActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.ConsentVideoView
import unnamed.LegacyCameraView
import java.io.File
import com.taldaria.wazirx.views.custom.TextInputView
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import java.time.Duration

/**
 * The native KYC journey: its checkpoints come from the workflow; the PAN picture is checked, its details are
 * typed on the form, Aadhaar is shared through DigiLocker, the selfie is taken with the capture SDK's camera, the
 * declaration is picked, and the journey is submitted. The self declaration loads its step from the profile journey and
 * sends the answer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KycJourneyTest : LocalServerTest() {

    /**
     * A getter rather than a stored value, so each read asks RuntimeEnvironment for the
     * application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs a step screen its caller started and hands its result back to the caller (as the system does). */
    private fun <T : Activity> finishStep(caller: Activity, intent: Intent, step: T) {
        // The step must already have called finish(); otherwise its result code and Intent would
        // still be the defaults rather than what the screen chose.
        assertTrue(step.isFinishing)
        // receiveResult matches this Intent against the ones the caller started for result to find
        // the request code, so caller must be the activity that started it. The step's code and
        // data then reach the caller's result handling as if the system delivered them.
        shadowOf(caller).receiveResult(intent, shadowOf(step).resultCode, shadowOf(step).resultIntent)
    }

    /**
     * Writes a 64x48 JPEG filled with one colour into the cache directory under name, replacing
     * any earlier file, and returns it. Different colours keep the first and second PAN pictures
     * apart.
     */
    private fun picture(name: String, color: Int): File = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Each poll advances the main looper by 100 ms of fake time, so delayed upload work can run.
     * The upload screen finishing is the sign that its result has been set.
     */
    private fun awaitUpload(upload: Activity) = awaitUntil("the checked upload") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); upload.isFinishing
    }

    /**
     * Depth-first, pre-order search that tests the root first and returns the first match. It
     * returns null when no view in the tree matches; for a form row it yields the row's first
     * EditText.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    @Test
    fun journeyStepsAreDoneAndSubmitted() {
        // The profile is changed before signIn(). The test later reads the same store entry back
        // to see what the journey recorded and submitted.
        server.store.userByEmail("user@example.com").profile["kycLevel"] = 0
        signIn()
        // Granted up front so the selfie's camera screens open without a permission request that
        // the test would have to answer.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The action only needs some Activity to start from. Its handler screen is picked up from
        // the application's started intents and built, and the handler in turn starts
        // KycJourneyActivity.
        OpenNativeKycAction("individual", "resident", KycWorkflow.KYC, "IN").trigger(Robolectric.buildActivity(Activity::class.java).setup().get())
        Robolectric.buildActivity(OpenNativeKycHandler::class.java, started(app, OpenNativeKycHandler::class.java)).setup()
        val journeyIntent = started(app, KycJourneyActivity::class.java)
        assertEquals("resident", journeyIntent.getStringExtra("kycSubType"))
        val journey = Robolectric.buildActivity(KycJourneyActivity::class.java, journeyIntent).setup().get()
        // The checkpoints load asynchronously. Five rows are expected: the PAN picture, then the
        // pending keys this test walks through, which are details, aadhaar, selfie and
        // declaration.
        awaitUntil("the checkpoints") { (journey.binding.stepsList.adapter?.itemCount ?: 0) == 5 }
        assertEquals(KycWorkflow.KYC.value, server.store.userByEmail("user@example.com").profile["kycWorkflow"])
        show(journey, "kyc-journey")

        // PAN: the picture is checked on the upload screen
        journey.binding.nextButton.performClick()
        // nextStartedActivity takes the newest intent from the journey's queue, so it is read
        // right after each click, before another screen is started.
        val captureIntent = shadowOf(journey).nextStartedActivity
        val capture = Robolectric.buildActivity(DocumentCaptureActivity::class.java, captureIntent).setup().get()
        // a first picture's Retake closes its review back to the PAN's capture screen beneath (as the selfie's does), opening no other screen
        capture.startDocImageUpload(picture("pan-first.jpg", Color.DKGRAY).path)
        val firstIntent = shadowOf(capture).nextStartedActivity
        val first = Robolectric.buildActivity(DocImageUploadActivity::class.java, firstIntent).setup().get()
        show(first, "kyc-doc-review-first")
        tap(first.binding.continueButton)
        // A null here shows the review's button opened no further screen, only finishing back to
        // capture.
        assertEquals(null, shadowOf(first).nextStartedActivity)
        finishStep(capture, firstIntent, first)
        // After the retake, capture still shows the PAN heading and still holds its presenter, so
        // a second picture can be taken on the same screen.
        assertTrue(show(capture, "kyc-doc-retake").contains("Document verification: Pan") && capture.presenter != null)
        capture.startDocImageUpload(picture("pan.jpg", Color.LTGRAY).path)
        val uploadIntent = shadowOf(capture).nextStartedActivity
        val upload = Robolectric.buildActivity(DocImageUploadActivity::class.java, uploadIntent).setup().get()
        show(upload, "kyc-doc-review")
        // the title reads whole without scrolling: all of it shows, and neither the camera's 4:3 picture nor Retake / Next cover it
        val titleBox = Rect().also { upload.binding.reviewTitle.getGlobalVisibleRect(it) }
        // intersect is called on a fresh Rect per view, with titleBox only as the argument, so
        // titleBox stays unchanged across both checks.
        assertTrue("the review title reads whole", titleBox.height() == upload.binding.reviewTitle.height && listOf(upload.binding.docImage, upload.findViewById<View>(R.id.bottom_bar))
            .none { Rect().apply { it.getGlobalVisibleRect(this) }.intersect(titleBox) })
        assertWordedOnScreen(upload.binding.nextButton)
        upload.binding.nextButton.performClick()
        awaitUpload(upload)
        // The result maps a form key to the server's id for the stored image. The PAN front is the
        // first upload, "doc-1"; the selfie later becomes "doc-2", as the submitted document
        // shows.
        assertEquals("doc-1", (shadowOf(upload).resultIntent.getSerializableExtra("image_id_map") as Map<*, *>)["id_document[pan_front_image]"])
        // Order matters: the upload's result goes to capture first, and only then is capture's
        // result handed to the journey.
        finishStep(capture, uploadIntent, upload)
        finishStep(journey, captureIntent, capture)
        // With the picture's result in, the journey's first pending checkpoint moves on to the PAN
        // details.
        assertEquals("details", journey.getFirstPendingStep()?.key)
        assertTrue(show(journey, "kyc-journey-pan-done").containsAll(listOf("PAN card", "Done")))

        // the PAN details are typed on the form
        journey.binding.nextButton.performClick()
        val formIntent = shadowOf(journey).nextStartedActivity
        assertEquals(DocInputValidationActivity::class.java.name, formIntent.component!!.className)
        val form = Robolectric.buildActivity(DocInputValidationActivity::class.java, formIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The form's first two rows each hold one EditText, filled as name and PAN number in that
        // order. The looper idled above so the recycler has bound its rows.
        val fields = (0 until 2).map { find(form.binding.documentRecycler.findViewHolderForAdapterPosition(it)!!.itemView) { v -> v is EditText } as EditText }
        fields[0].setText("Test User")
        fields[1].setText("ABCDE1234F")
        show(form, "kyc-input-form")
        // Proceed must be drawn with a GradientDrawable, and unreadableTexts must find nothing on
        // the filled form.
        assertTrue(form.binding.proceedButton.background is GradientDrawable && unreadableTexts(form).isEmpty())
        form.binding.proceedButton.performClick()
        finishStep(journey, formIntent, form)
        assertEquals("aadhaar", journey.getFirstPendingStep()?.key)

        // Aadhaar: the PAN is sent to DigiLocker, the user allows sharing there, and the shared details are confirmed
        journey.binding.nextButton.performClick()
        val verifyIntent = shadowOf(journey).nextStartedActivity
        val verify = Robolectric.buildActivity(VerifyThirdpartyUserActivity::class.java, verifyIntent).setup().get()
        // A five-character value must be refused with an error on screen before the full PAN is
        // typed.
        verify.binding.inputField.setText("ABCDE")
        verify.binding.nextButton.performClick()
        assertTrue(show(verify, "kyc-digilocker-pan-error").contains("Enter a valid PAN") && unreadableTexts(verify).isEmpty())
        verify.binding.inputField.setText("ABCDE1234F")
        show(verify, "kyc-digilocker-pan")
        assertWordedOnScreen(verify.binding.nextButton)
        verify.binding.nextButton.performClick()
        // The consent sheet opens only after the valid PAN has been sent, so the test waits for a
        // showing dialog.
        awaitUntil("the consent sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        show(ShadowDialog.getLatestDialog(), "kyc-digilocker-consent")
        // The sheet's action button lives inside its ConsentVideoView, found by searching the
        // dialog's view tree.
        val consent = (find(ShadowDialog.getLatestDialog().window!!.decorView) { it is ConsentVideoView } as ConsentVideoView).binding.actionButton
        assertWordedOnScreen(consent)
        consent.performClick()
        val webIntent = started(app, DigilockerWebViewActivity::class.java)
        val web = Robolectric.buildActivity(DigilockerWebViewActivity::class.java, webIntent).setup().get()
        // Stands in for the user allowing sharing in the browser. It posts the referenceId taken
        // from the web view's URL to the local server's consent page, with redirects off so the
        // Location header can be read.
        val allow = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(server.baseUrl() + "/digilocker/consent")
            .post(FormBody.Builder().add("referenceId", Uri.parse(webIntent.getStringExtra("web_view_url")).getQueryParameter("referenceId")!!).build()).build()).execute()
        // Handing the redirect target to the web view must be intercepted, which returns true, and
        // sets the web screen's result.
        assertTrue(web.shouldOverrideUrlLoading(allow.header("Location")!!))
        // The web screen's result goes back to the verify screen, which then starts the details
        // screen with the shared user_info.
        shadowOf(verify).receiveResult(webIntent, Activity.RESULT_OK, shadowOf(web).resultIntent)
        val detailsIntent = started(app, DigilockerUserDetailsActivity::class.java)
        assertTrue(detailsIntent.getStringExtra("user_info")!!.contains("ABCDE1234F"))
        // By this point the server has recorded the user's KYC status as verified.
        assertEquals("verified", server.store.userByEmail("user@example.com").profile["kycStatus"])
        val details = Robolectric.buildActivity(DigilockerUserDetailsActivity::class.java, detailsIntent).setup().get()
        show(details, "kyc-digilocker-details")
        details.binding.doneButton.performClick()
        // The details result goes to verify first, then verify's result goes to the journey.
        finishStep(verify, detailsIntent, details)
        finishStep(journey, verifyIntent, verify)
        assertEquals("selfie", journey.getFirstPendingStep()?.key)

        // selfie: the capture SDK's face screen takes the picture its camera is handed, which is uploaded and checked
        journey.binding.nextButton.performClick()
        val faceIntent = shadowOf(journey).nextStartedActivity
        val face = Robolectric.buildActivity(FaceCaptureActivity::class.java, faceIntent).setup().get()
        show(face, "kyc-selfie")
        // scrolled to its end (its last marks shown whole), the header's texts and the Upload / Next buttons read
        face.findViewById<ScrollView>(R.id.scrollview).let { it.scrollTo(0, it.getChildAt(0).height) }
        assertEquals(emptyList<String>(), show(face, "kyc-selfie-end").let { unreadableTexts(face) })
        // the do / don't marks stand on shapes of their own colour
        assertTrue(face.binding.contentBinding.let { listOf(it.validTopIcon, it.validBottomIcon, it.invalidLeftIcon, it.invalidRightIcon) }
            .all { mark -> (mark.background as? GradientDrawable)?.color?.defaultColor.let { it != null && it != mark.currentTextColor } })
        // Every frame the capture SDK's camera asks for becomes a solid colour with red 200, green
        // 120 and blue 40. The finally block clears it so later tests get the camera's own frames.
        HyperCameraX.imageSource = HyperCameraX.ImageSource { w, h -> Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) } }
        try {
            face.binding.contentBinding.nextButton.performClick()
            // Next starts the face verification handler screen, which starts the SDK's
            // HVFaceActivity, built on the following line.
            Robolectric.buildActivity(OpenKycFaceVerificationHandler::class.java, started(app, OpenKycFaceVerificationHandler::class.java)).setup()
            val sdk = Robolectric.buildActivity(HVFaceActivity::class.java, started(app, HVFaceActivity::class.java)).setup().get()
            // The capture icon appears only once the camera is running, so it is awaited before
            // the tap.
            awaitUntil("the camera") { sdk.findViewById<View>(co.belrabex.hypersnapsdk.R.id.camera_icon)?.isShown == true }
            show(sdk, "kyc-sdk-face")
            sdk.findViewById<View>(co.belrabex.hypersnapsdk.R.id.camera_icon).performClick()
        } finally {
            HyperCameraX.imageSource = null
        }
        var found: Intent? = null
        awaitUntil("the selfie upload screen") {
            // the capture finishes after short delays on the main thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The sequence drains the application's started intents until the selfie upload one
            // turns up or the queue ends, discarding any other intents. found keeps the match
            // outside the lambda.
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == SelfieImageUploadActivity::class.java.name }
            found != null
        }
        val selfieIntent = found!!
        val selfie = BitmapFactory.decodeFile(selfieIntent.getStringExtra("uri"))
        // the picture the camera was handed (JPEG shifts its colour a little)
        val middle = selfie.getPixel(selfie.width / 2, selfie.height / 2)
        // Each channel must lie within 11 of the colour handed to the camera. For example, a red
        // of 195 passes, while 188 fails.
        assertTrue(Math.abs(Color.red(middle) - 200) < 12 && Math.abs(Color.green(middle) - 120) < 12 && Math.abs(Color.blue(middle) - 40) < 12)
        val selfieUpload = Robolectric.buildActivity(SelfieImageUploadActivity::class.java, selfieIntent).setup().get()
        show(selfieUpload, "kyc-selfie-upload")
        selfieUpload.binding.nextButton.performClick()
        // The selfie upload behaves like the PAN one: the screen finishes once its checked upload
        // has completed.
        awaitUpload(selfieUpload)
        finishStep(face, selfieIntent, selfieUpload)
        finishStep(journey, faceIntent, face)
        assertEquals("declaration", journey.getFirstPendingStep()?.key)

        // declaration: the first statement is picked and confirmed
        journey.binding.nextButton.performClick()
        val declarationIntent = shadowOf(journey).nextStartedActivity
        val declaration = Robolectric.buildActivity(DeclarationStepActivity::class.java, declarationIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The looper idled above so the options list has bound its rows; row 0 is the first
        // statement.
        declaration.binding.optionsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        show(declaration, "kyc-declaration")
        declaration.binding.confirmButton.performClick()
        finishStep(journey, declarationIntent, declaration)
        // Null means no checkpoint is left pending.
        assertEquals(null, journey.getFirstPendingStep())

        // every checkpoint is done: the journey is submitted
        assertTrue(show(journey, "kyc-journey-done").let { it.contains("Submit") && "Pending" !in it })
        journey.binding.nextButton.performClick()
        awaitUntil("the submitted KYC") {
            // the device fingerprint is fetched first, through its handler screen
            @Suppress("UNCHECKED_CAST")
            shadowOf(app).nextStartedActivity?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup() }
            // Submission is done once the server store holds the sent document map.
            server.store.userByEmail("user@example.com").profile["kycDocument"] != null
        }
        // The submitted fields are compared as the server stored them, with the ids from the two
        // uploads and the values typed on the form.
        val document = server.store.userByEmail("user@example.com").profile["kycDocument"] as Map<*, *>
        assertEquals("ABCDE1234F", document["id_document[pan]"])
        assertEquals("Test User", document["id_document[name]"])
        assertEquals("doc-2", document["id_document[selfie_image]"])
        assertEquals("doc-1", document["id_document[pan_front_image]"])
        assertEquals("0.0", document["id_document[pep_declaration]"])
        awaitUntil("the submitted message") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The confirmation dialog must carry the under-review title string from the app's
        // resources.
        assertTrue(show(ShadowDialog.getLatestDialog(), "kyc-journey-submitted").contains(journey.getString(R.string.kyc_under_Review_title)))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The capture SDK's face screen, opened on its own (front camera first), with its camera shown. */
    private fun faceScreen(onResult: FaceCaptureCompletionHandler = FaceCaptureCompletionHandler { _, _ -> }): HVFaceActivity {
        // The SDK is initialised with test values before its face screen can start.
        HyperSnapSDK.initWithToken(app, "app", "token", HyperSnapParams.Region.India)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Liveness is off, so a tap on the capture icon takes the picture directly. A full image
        // URI is requested for the callback, which faceCaptureOnCameraXIsHandedBack reads.
        HVFaceActivity.start(host, HVFaceConfig().apply { setLivenessMode(HVFaceConfig.LivenessMode.NONE); shouldReturnFullImageUrl = true }, onResult)
        // The SDK's screen is read from the intents the host started, then built and set up.
        val sdk = Robolectric.buildActivity(HVFaceActivity::class.java, started(host, HVFaceActivity::class.java)).setup().get()
        awaitUntil("the camera") { sdk.findViewById<View>(co.belrabex.hypersnapsdk.R.id.camera_icon)?.isShown == true }
        return sdk
    }

    /** The face screen's flip turns its camera to the other lens: from the front one it starts on to the back one. */
    @Test
    fun faceCameraFlipTurnsToTheOtherLens() {
        val sdk = faceScreen()
        // A lambda rather than one lookup, so each check searches the tree as it stands at that
        // moment, including after the flip.
        val camera = { find(sdk.window.decorView) { it is LegacyCameraView } as LegacyCameraView }
        assertTrue(camera().isFrontFacing)
        sdk.findViewById<View>(co.belrabex.hypersnapsdk.R.id.ivFlashFlip).performClick()
        // The flip's effects are posted to the main looper and run when it idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!camera().isFrontFacing)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** With the SDK's CameraX camera, the face screen's picture comes back to the app, and the screen closes. */
    @Test
    fun faceCaptureOnCameraXIsHandedBack() {
        // The switch lives on a shared singleton, so the finally block turns it back off. Other
        // tests in this class expect the legacy camera view.
        SDKInternalConfig.getInstance().setUseCameraX(true)
        try {
            var result: Any? = null
            // result becomes the error when one comes back, otherwise the full image URI; either
            // value being set ends the wait below.
            val sdk = faceScreen(FaceCaptureCompletionHandler { error, data -> result = error ?: data?.fullImageURI })
            sdk.findViewById<View>(co.belrabex.hypersnapsdk.R.id.camera_icon).performClick()
            awaitUntil("the result") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); result != null && sdk.isFinishing }
            // An error result is not a String, so this cast fails the test. A URI must name a
            // non-empty file.
            assertTrue(File(result as String).length() > 0)
        } finally {
            SDKInternalConfig.getInstance().setUseCameraX(false)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun selfDeclarationLoadsItsStepAndSendsTheAnswer() {
        // The stages list is the store's own list, so changing its maps here alters what the
        // server serves.
        @Suppress("UNCHECKED_CAST")
        val stages = server.store.userByEmail("user@example.com").profile["verification_stages"] as List<MutableMap<String, Any?>>
        val kyc = stages.first { it["type"] == "kyc" }
        // Marked as not yet declared before signIn(), so the declaration journey has a step to
        // offer.
        kyc["isSelfDeclarationDone"] = false
        signIn()
        // Triggered on the application context; the handler screen it starts is built on the next
        // line.
        OpenKycSelfDeclarationAction(false).trigger(app)
        Robolectric.buildActivity(OpenKycSelfDeclarationHandler::class.java, started(app, OpenKycSelfDeclarationHandler::class.java)).setup()
        val screenIntent = started(app, KycSelfDeclarationActivity::class.java)
        val screen = Robolectric.buildActivity(KycSelfDeclarationActivity::class.java, screenIntent).setup().get()

        var stepIntent: Intent? = null
        awaitUntil("the declaration step") {
            // Drains the screen's started-for-result intents, searching for the declaration step.
            // When a poll finds nothing, the elvis keeps the earlier match, because the queue has
            // already been consumed.
            stepIntent = generateSequence { shadowOf(screen).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == DeclarationStepActivity::class.java.name } ?: stepIntent
            stepIntent != null
        }
        // The steps handed to the step screen must include the occupation question.
        assertTrue(stepIntent!!.getStringExtra("total_steps")!!.contains("occupation"))
        val step = Robolectric.buildActivity(DeclarationStepActivity::class.java, stepIntent).setup().get()
        assertTrue(show(step, "self-declaration-step").contains("Student"))
        // The options list needs a layout pass before clickText can find its rows by text.
        layOut(step.bindings.optionsList)
        clickText(step.bindings.optionsList, "Self-employed")
        step.bindings.confirmButton.performClick()
        assertTrue(step.isFinishing)

        // The step's answer goes back to the self declaration screen, which sends it and then
        // shows its primary button.
        shadowOf(screen).receiveResult(stepIntent, Activity.RESULT_OK, shadowOf(step).resultIntent)
        awaitUntil("the updated state") { screen.binding.primaryButton.visibility == View.VISIBLE }
        // The updated title must show, and exactly one text on screen may read "?".
        assertTrue(show(screen, "self-declaration").let { it.contains(screen.getString(R.string.settings_self_declaration_updated_title)) && it.count { t -> t == "?" } == 1 })
        // the toolbar's help opens customer support
        tap((screen.binding.toolbar.actionsBinding as ToolbarBinding).helpButton)
        started(app, OpenCustomerSupportHandler::class.java)
        // The same map changed above, now set to true by the server after the answer was sent.
        assertEquals(true, kyc["isSelfDeclarationDone"])
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The self declaration's journey fails to load: the screen shows the server's error, its title as the heading. */
    @Test
    fun selfDeclarationShowsTheJourneysError() {
        @Suppress("UNCHECKED_CAST")
        val stages = server.store.userByEmail("user@example.com").profile["verification_stages"] as List<MutableMap<String, Any?>>
        stages.first { it["type"] == "kyc" }["isSelfDeclarationDone"] = false
        signIn()
        // The existing dispatcher is kept so every other request is still answered as usual.
        val served = server.server.dispatcher
        server.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/falcon/api/v2.0/kyc/profile_journey"))
                    MockResponse().setResponseCode(503).setBody("""{"code":5003,"title":"Journey unavailable","message":"Try again in a moment"}""")
                else served.dispatch(request)
        }
        // Opened directly with a plain intent, without the action and handler used in the test
        // above.
        val screen = Robolectric.buildActivity(KycSelfDeclarationActivity::class.java, Intent(app, KycSelfDeclarationActivity::class.java)).setup().get()
        awaitUntil("the error") { screen.binding.emptyStateView.isShown }
        show(screen, "self-declaration-error")
        assertEquals("Journey unavailable", screen.binding.emptyStateView.findViewById<TextView>(R.id.empty_state_title).text.toString())
        assertEquals("Try again in a moment", screen.binding.emptyStateView.findViewById<TextView>(R.id.empty_state_text).text.toString())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A declaration that sends the user's location, whose location cannot be had: its progress goes and Confirm can be tapped again. */
    @Test
    fun declarationWithoutALocationCanBeConfirmedAgain() {
        // userLocationKeys makes the declaration send the user's latitude and longitude under
        // those keys. The single value is the one statement to confirm.
        val step = mapOf("type" to "DECLARATION", "key" to "pep_declaration", "title" to "Declaration", "properties" to mapOf(
            "values" to listOf(mapOf("message" to "I am not a politically exposed person")), "userLocationKeys" to mapOf("lat" to "latitude", "long" to "longitude")))
        // Permission is granted, so the step goes on to ask for a location rather than for the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val declaration = Robolectric.buildActivity(DeclarationStepActivity::class.java, Intent(app, DeclarationStepActivity::class.java)
            .putExtra("total_steps", unnamed.GsonUtils.toJson(listOf(step)))).setup().get()
        declaration.binding.confirmButton.performClick()
        // The progress shows straight after the tap; the test then waits for it to go.
        assertTrue(declaration.showingProgress)
        awaitUntil("the progress gone") { !declaration.showingProgress }
        // With no location, Confirm must be enabled again and the screen must not finish.
        assertTrue(declaration.binding.confirmButton.isEnabled && !declaration.isFinishing)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * The capture step's presenter, once its screen is attached, shows the step's sample images with the guideline and
     * gallery buttons, and moves on by itself when every field the step lists already holds a value.
     */
    @Test
    fun captureStepWithItsFieldsFilledShowsItsPreviewAndMovesOn() {
        // The only listed field, pan_number, is already filled by stepdata's prefilledDataMap, so
        // the step has nothing left to ask.
        val properties = mapOf("document" to "passport", "side" to "front", "showCameraOption" to true,
            "showUploadOption" to true, "showPreviewImage" to true, "fields" to listOf("pan_number"),
            "docFileData" to mapOf("txtTitle" to "Passport samples"))
        val steps = listOf(
            mapOf("type" to "DOCUMENT_CAPTURE", "key" to "passport_front", "title" to "Your passport", "properties" to properties),
            mapOf("type" to "DOCUMENT_CAPTURE", "key" to "passport_back", "title" to "Its back", "properties" to mapOf("side" to "back")))
        // Two capture steps, the passport's front and back; the screen shows the first.
        val intent = Intent(RuntimeEnvironment.getApplication(), DocumentCaptureActivity::class.java)
            .putExtra("total_steps", unnamed.GsonUtils.toJson(steps))
            .putExtra("stepdata", unnamed.GsonUtils.toJson(mapOf("type" to "input_validation",
                "prefilledDataMap" to mapOf("pan_number" to "ABCDE1234F"))))
        val capture = Robolectric.buildActivity(DocumentCaptureActivity::class.java, intent).setup().get()

        val flow = capture.binding.layoutLoadImageFlow
        assertEquals(android.view.View.VISIBLE, flow.documentImagesIV.visibility)
        assertEquals(android.view.View.VISIBLE, flow.btnShowGuidelines.visibility)
        assertEquals("Use camera", flow.btnBrowseGallery.text.toString())
        assertTrue(show(capture, "kyc-capture-preview").contains("Passport samples"))
        // the title shows whole, naming the document asked for
        assertTrue(capture.binding.headerLayout.titleText.let { it.lineCount <= it.maxLines && it.layout.getEllipsisCount(it.lineCount - 1) == 0 })
        assertEquals(emptyList<String>(), unreadableTexts(capture))
        // Each of these views must sit on a GradientDrawable whose colour differs from its text
        // colour. A missing colour or another drawable type fails the check.
        assertTrue(capture.binding.contentLayout.let { listOf(it.buyTitle, it.buyValue, it.sellTitle, it.sellValue) }
            .all { mark -> (mark.background as? GradientDrawable)?.color?.defaultColor.let { it != null && it != mark.currentTextColor } })
        // Moving on by itself shows as the screen starting another DocumentCaptureActivity, with
        // no tap from the test.
        assertEquals(DocumentCaptureActivity::class.java.name, shadowOf(capture).nextStartedActivity?.component?.className)
    }

    /** Upload without the storage permission asks for it; once the user allows it, the picker opens (no second tap). */
    @Test
    fun uploadOpensThePickerOnceStorageIsAllowed() {
        val step = mapOf("type" to "DOCUMENT_CAPTURE", "key" to "pan_front", "title" to "Your PAN card", "properties" to mapOf("document" to "pan", "side" to "front"))
        val capture = Robolectric.buildActivity(DocumentCaptureActivity::class.java, Intent(app, DocumentCaptureActivity::class.java)
            .putExtra("total_steps", unnamed.GsonUtils.toJson(listOf(step)))).setup().get()
        show(capture, "kyc-capture-upload")
        tap(capture.binding.contentLayout.uploadButton)
        // The permission request goes out as an activity start whose extras name the permissions
        // asked for. The test grants those and replies with the same names.
        val ask = shadowOf(capture).nextStartedActivity
        val asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(app).grantPermissions(*asked)
        // A results array of zeros reports every permission as granted, since PERMISSION_GRANTED
        // is 0.
        shadowOf(capture).receiveResult(ask, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size)))
        val pick = shadowOf(capture).nextStartedActivity
        // The picker is a chooser wrapping an ACTION_PICK intent.
        assertEquals(Intent.ACTION_PICK, pick?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)
        // a picture picked from the media store, whose rows carry no file path column, leaves the screen open without a crash
        val picked = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "pan.jpg") })
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        assertTrue(!capture.isFinishing)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Tapping a completed checkpoint of the journey retakes it: its step opens again and its earlier answers are dropped. */
    @Test
    fun completedStepIsRetakenWithoutItsAnswers() {
        server.store.userByEmail("user@example.com").profile["kycLevel"] = 0
        signIn()
        val screen = Robolectric.buildActivity(KycJourneyActivity::class.java, Intent(app, KycJourneyActivity::class.java)
            .putExtra("countryCode", "IN").putExtra("kycType", "individual").putExtra("kycSubType", "resident")).setup()
        val journey = screen.get()
        awaitUntil("the checkpoints") { (journey.binding.stepsList.adapter?.itemCount ?: 0) == 5 }
        // Round 0 fills and finishes the details form, marking the row Done. Round 1 taps the Done
        // row and only checks that the form is started again.
        repeat(2) { round ->
            clickText(journey.binding.stepsList, "PAN details")
            val formIntent = shadowOf(journey).nextStartedActivity
            assertEquals(DocInputValidationActivity::class.java.name, formIntent.component!!.className)
            // return@repeat ends only this round, leaving the reopened form unfinished.
            if (round == 1) return@repeat
            val form = Robolectric.buildActivity(DocInputValidationActivity::class.java, formIntent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            (0 until 2).map { find(form.binding.documentRecycler.findViewHolderForAdapterPosition(it)!!.itemView) { v -> v is EditText } as EditText }
                .zip(listOf("Test User", "ABCDE1234F")).forEach { (field, text) -> field.setText(text) }
            form.binding.proceedButton.performClick()
            finishStep(journey, formIntent, form)
            // Completing the step stores its answers under "details" in the session cache.
            assertTrue(show(journey, "kyc-journey-details-done").contains("Done") && "details" in unnamed.AppSessionManager.loadSessionCacheMap())
        }
        // the reopened step starts without the earlier answers: they are no longer stored, and, the step left, the row no longer reads Done
        screen.pause().resume()
        assertTrue("details" !in unnamed.AppSessionManager.loadSessionCacheMap() && !show(journey, "kyc-journey-details-retaken").contains("Done"))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A journey's flow selection step (its way picked beforehand) opens the picked way's steps: here a choice of one option, sent on. */
    @Test
    fun flowSelectionOpensThePickedWaysOptionStep() {
        // Each income choice uses the same text as label and value.
        val values = listOf("Below 5 lakh", "5 lakh or more").map { mapOf("label" to it, "value" to it) }
        val option = mapOf("type" to "OPTION_SELECTION", "key" to "income", "title" to "Your yearly income",
            "properties" to mapOf("minAllowedSelection" to 1, "maxAllowedSelection" to 1, "values" to values))
        // DigiLocker is selected beforehand, and valueSteps maps only "digilocker" to the option
        // step, so Next opens that step.
        val ways = listOf(mapOf("label" to "DigiLocker", "value" to "digilocker", "isRecommended" to true, "isSelected" to true),
            mapOf("label" to "Upload documents", "value" to "upload"))
        val flow = mapOf("type" to "FLOW_SELECTION", "key" to "flow", "title" to "How do you want to verify?", "properties" to
            mapOf("sections" to listOf(mapOf("title" to "Choose a way", "items" to ways)), "valueSteps" to mapOf("digilocker" to listOf(option))))
        val screen = Robolectric.buildActivity(FlowSelectionActivity::class.java, Intent(app, FlowSelectionActivity::class.java)
            .putExtra("total_steps", unnamed.GsonUtils.toJson(listOf(flow)))).setup().get()
        assertTrue(show(screen, "kyc-flow-selection").containsAll(listOf("How do you want to verify?", "DigiLocker", "Upload documents")))
        assertWordedOnScreen(screen.binding.nextButton)
        screen.binding.nextButton.performClick()
        // Built from the intent the flow screen started for the picked way.
        val options = Robolectric.buildActivity(OptionSelectionActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertTrue(show(options, "kyc-option-selection").containsAll(listOf("Your yearly income", "5 lakh or more")))
        assertWordedOnScreen(options.binding.nextButton)
        // Minimum and maximum are both 1, so this single pick allows Next to finish the screen.
        clickText(options.binding.optionsContainer, "5 lakh or more")
        options.binding.nextButton.performClick()
        assertTrue(options.isFinishing)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A form's file field given a password-protected PDF asks for the password on a sheet; the right one adds the file. */
    @Test
    fun lockedPdfOfAFileFieldAsksForItsPassword() {
        val pdf = File(app.cacheDir, "statement.pdf")
        // The PDF gets an owner password and a user password. The user password is the one typed
        // on the sheet below.
        PDDocument().use { it.addPage(PDPage()); it.protect(StandardProtectionPolicy("owner", "1234", AccessPermission())); it.save(pdf) }
        // One document exactly, of PDF type only.
        val files = mapOf("type" to "FILES", "key" to "proof", "title" to "Bank statement", "properties" to mapOf("minDocuments" to 1,
            "maxDocuments" to 1, "documents" to listOf(mapOf("key" to "statement", "title" to "Statement", "allowedFileTypes" to listOf("pdf")))))
        val step = mapOf("type" to "INPUT_FORM", "key" to "income", "title" to "Income proof", "sections" to listOf(mapOf("title" to "Your income", "fields" to listOf(files))))
        val form = Robolectric.buildActivity(DocInputValidationActivity::class.java, Intent(app, DocInputValidationActivity::class.java)
            .putExtra("total_steps", unnamed.GsonUtils.toJson(listOf(step)))).setup().get()
        show(form, "kyc-file-field")
        // The row's accessory opens a file picker for result. The test answers it on the next line
        // with the PDF's file URI.
        tap(find(form.binding.documentRecycler) { it.id == R.id.item_accessory }!!)
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        // Each poll idles the looper so reading the file and opening the sheet can run.
        awaitUntil("the password sheet") { shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        show(sheet, "kyc-file-password")
        val verify = sheet.findViewById<android.widget.Button>(R.id.verify_password_btn)
        assertWordedOnScreen(verify)
        sheet.findViewById<TextInputView>(R.id.field_password).setText("1234")
        verify.performClick()
        // A right password closes the sheet, after which the file is added to the form.
        awaitUntil("the unlocked file") { shadowOf(Looper.getMainLooper()).idle(); !sheet.isShowing }
        // The added file must show by its name on the form.
        assertTrue(show(form, "kyc-file-form").contains("statement.pdf"))
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
