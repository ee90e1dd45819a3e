package com.taldaria.wazirx.kyc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.annotation.GraphicsMode
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.models.action.OpenVideoTeleprompterAction
import com.taldaria.wazirx.models.action.OpenVideoTeleprompterHandler
import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity
import com.taldaria.wazirx.views.video.view.VideoRecrodingActivity
import com.taldaria.wazirx.views.video.view.instruction.VideoRecordingInstructionActivity
import com.taldaria.wazirx.R
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.graphics.Bitmap
import android.graphics.Color
import java.io.File
import java.net.URLDecoder
import org.json.JSONObject
import unnamed.GsonUtils
import stubdevice.FrontCamera
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity

/**
 * KYC level 2: the landing screen opens the level 2 session page (or shows why it can't), whose submission
 * completes level 2; the page's video KYC action records the video on the front camera and hands the page the file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KycLevel2Test : LocalServerTest() {

    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun landingOpensTheLevel2SessionPage() {
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // as the KYC levels list opens it (ClickHandler2, level 2)
        val landing = Robolectric.buildActivity(KycLevel2LandingActivity::class.java).setup().get()
        var page: Intent? = null
        awaitUntil("the session page") { page = started(); page?.component?.className == AuthenticatedWebViewActivity::class.java.name }
        assertEquals(AuthenticatedWebViewActivity::class.java.name, page!!.component!!.className)
        val url = page!!.getStringExtra("web_view_url")!!
        assertTrue(url.contains("/kyc/level2?session="))
        assertTrue(landing.isFinishing)

        // the page's form is sent: level 2 is done, and the KYC levels screen moves on to level 3
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/kyc/level2")
            .post(FormBody.Builder().add("session", Uri.parse(url).getQueryParameter("session")!!).add("income", "5-25 lakh").build()).build()).execute()
        val levels = Robolectric.buildActivity(KycMultiLevelTabActivity::class.java, Intent()
            .putExtra("countryCode", "IN").putExtra("kycType", "individual")).setup().get()
        awaitUntil("the levels") { levels.binding.listView.adapter != null && levels.userKyc != null }
        assertEquals(2, levels.currentLevel)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun landingShowsWhyLevel2IsRefused() {
        // a user without level 1: the server refuses the level 2 session
        server.store.userByEmail("user@example.com").profile["kycLevel"] = 0
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val landing = Robolectric.buildActivity(KycLevel2LandingActivity::class.java).setup().get()
        awaitUntil("the refusal") { landing.binding.emptyStateView.isShown && show(landing, "kyc-level2-refused").contains("Complete level 1 first") }
        assertTrue(!landing.isFinishing)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun videoKycRecordsTheVideoAndFinishes() {
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val recorded = ByteArray(2048) { it.toByte() }
        FrontCamera.hand(recorded, 12_000, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90, 120, 160)) })
        // the level 2 session page asks the app for the video through the page bridge, as its script does
        Robolectric.buildActivity(KycLevel2LandingActivity::class.java).setup()
        var pageIntent: Intent? = null
        awaitUntil("the session page") { pageIntent = started(); pageIntent?.component?.className == AuthenticatedWebViewActivity::class.java.name }
        val page = shadowOf(Robolectric.buildActivity(AuthenticatedWebViewActivity::class.java, pageIntent).setup().get().getWebView())
        val bridge = page.getJavascriptInterface("_dsbridge")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }.invoke(bridge, "WazirXPortal.performAction", JSONObject()
            .put("data", GsonUtils.toJson(OpenVideoTeleprompterAction(true, "I am applying for KYC level 2").toAttributes())).put("_dscbstub", "dscb0").toString())
        val handler = Robolectric.buildActivity(OpenVideoTeleprompterHandler::class.java, started()).setup().get()
        var next: Intent? = null
        awaitUntil("the instructions") { next = started(); next != null }
        assertEquals(VideoRecordingInstructionActivity::class.java.name, next!!.component!!.className)
        val instructions = Robolectric.buildActivity(VideoRecordingInstructionActivity::class.java, next).setup().get()
        show(instructions, "video-kyc-instructions")
        // each step shows its mark (a glyph on its shape), and every text reads
        assertTrue(listOf(R.id.instruction_1_icon, R.id.instruction_2_icon, R.id.instruction_3_icon).map { instructions.findViewById<TextView>(it) }
            .all { it.isShown && it.text.isNotBlank() && it.width > 0 && it.background != null } && unreadableTexts(instructions).isEmpty())
        // the title reads above its description, inside the screen's margins
        val (title, description) = listOf(R.id.instruction_header, R.id.instruction_desc).map { instructions.findViewById<View>(it) }
        assertTrue(title.bottom <= description.top && title.left > 0 && description.left > 0)

        // Start: the recording screen opens with the script to read and its controls, on the front camera
        instructions.findViewById<View>(R.id.start_button).performClick()
        shadowOf(handler).receiveResult(next, shadowOf(instructions).resultCode, shadowOf(instructions).resultIntent)
        var recording: Intent? = null
        awaitUntil("the recording screen") { recording = started(); recording != null }
        assertEquals(VideoRecrodingActivity::class.java.name, recording!!.component!!.className)
        val screen = Robolectric.buildActivity(VideoRecrodingActivity::class.java, recording).setup().get()
        awaitUntil("the camera") { screen.findViewById<View>(R.id.start_recording_button)?.isEnabled == true }
        assertTrue(show(screen, "video-kyc-recording").containsAll(listOf("I am applying for KYC level 2", "Start recording")))
        // Start recording stands on its coloured bar, its word off the screen's edge, and reads
        val start = screen.findViewById<TextView>(R.id.start_recording_title)
        assertTrue(start.layout.getLineLeft(0) > 0 && (start.parent as View).background != null && start.text.toString() !in unreadableTexts(screen))
        // the teleprompter has room for several lines of the script
        val script = screen.findViewById<com.taldaria.wazirx.views.custom.FadingRecyclerView>(R.id.consent_script_view)
        assertTrue(script.height >= 4 * script.listView.getChildAt(0).height)

        // recorded and stopped: the preview shows the recording with its length
        screen.findViewById<View>(R.id.start_recording_button).performClick()
        awaitUntil("recording") { screen.findViewById<View>(R.id.stop_recording_button).isShown }
        assertTrue(show(screen, "video-kyc-recording-started").contains("Stop recording"))
        screen.findViewById<View>(R.id.stop_recording_button).performClick()
        awaitUntil("the preview") { screen.findViewById<View>(R.id.recording_done_view)?.isShown == true }
        assertTrue(show(screen, "video-kyc-preview").containsAll(listOf("Record again", "Done", "Play", "00:12")))

        // Record again: the new take shows the script too; it is recorded and stopped as the first
        screen.findViewById<View>(R.id.record_again_view).performClick()
        awaitUntil("the new take") { screen.findViewById<View>(R.id.start_recording_button)?.isEnabled == true }
        assertTrue(show(screen, "video-kyc-record-again").contains("I am applying for KYC level 2"))
        screen.findViewById<View>(R.id.start_recording_button).performClick()
        awaitUntil("recording") { screen.findViewById<View>(R.id.stop_recording_button).isShown }
        screen.findViewById<View>(R.id.stop_recording_button).performClick()
        awaitUntil("the preview") { screen.findViewById<View>(R.id.recording_done_view)?.isShown == true }

        // Done: the recording screen returns the video, and the page gets the recorded file's path
        screen.findViewById<View>(R.id.recording_done_view).performClick()
        assertTrue(screen.isFinishing)
        shadowOf(handler).receiveResult(recording, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        awaitUntil("the answer in the page") { page.lastEvaluatedJavascript?.contains("dscb0") == true }
        val answer = URLDecoder.decode(page.lastEvaluatedJavascript, "UTF-8").replace("\\\"", "\"").replace("\\/", "/")
        assertArrayEquals(answer, recorded, File(Regex("\"message\":\"([^\"]+)\"").find(answer)!!.groupValues[1]).readBytes())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun backRightAfterStartRecordingDoesNotCrash() {
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        OpenVideoTeleprompterAction(false, "I am applying for KYC level 2").trigger(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(OpenVideoTeleprompterHandler::class.java, started()).setup()
        var recording: Intent? = null
        awaitUntil("the recording screen") { recording = started(); recording != null }
        val screen = Robolectric.buildActivity(VideoRecrodingActivity::class.java, recording).setup().get()
        awaitUntil("the camera") { screen.findViewById<View>(R.id.start_recording_button)?.isEnabled == true }
        // back tapped at once after Start, before the camera reports that recording began
        screen.findViewById<View>(R.id.start_recording_button).performClick()
        screen.findViewById<View>(R.id.back_button_container).performClick()
        awaitUntil("the preview") { screen.findViewById<View>(R.id.recording_done_view)?.isShown == true }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
