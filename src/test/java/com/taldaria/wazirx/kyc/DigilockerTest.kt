package com.taldaria.wazirx.kyc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.views.kyc.digilocker.DigilockerUserDetailsActivity
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity
import com.taldaria.wazirx.views.settings.DigilockerWebViewActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ConsentVideoView

/** Job 31: the journey's DigiLocker checkpoint: PAN, consent on the third party's page, then the shared details. */
@RunWith(RobolectricTestRunner::class)
class DigilockerTest : LocalServerTest() {

    /** The journey as OpenNativeKycHandler opens it, with its DigiLocker checkpoint tapped. */
    private fun verifyScreen(): VerifyThirdpartyUserActivity {
        signIn()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), KycJourneyActivity::class.java)
            .putExtra("countryCode", "IN").putExtra("kycType", "individual")
        val journey = Robolectric.buildActivity(KycJourneyActivity::class.java, intent).setup().get()
        val list: RecyclerView = journey.binding.stepsList
        awaitUntil("the checkpoints") { (list.adapter?.itemCount ?: 0) == 3 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val step = startedOf(VerifyThirdpartyUserActivity::class.java)
        return Robolectric.buildActivity(VerifyThirdpartyUserActivity::class.java, step).setup().get()
    }

    /** The next start of that screen (other starts, e.g. cache clean-ups, are passed over). */
    private fun startedOf(screen: Class<*>): Intent {
        var found: Intent? = null
        awaitUntil(screen.simpleName) {
            found = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == screen.name }
            found != null
        }
        return found!!
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    @Test
    fun panConsentAndSharedDetailsVerifyTheUser() {
        val verify = verifyScreen()
        verify.binding.inputField.setText("ABCDE1234F")
        verify.binding.nextButton.performClick()
        awaitUntil("the consent sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = find(ShadowDialog.getLatestDialog().window!!.decorView) { it is ConsentVideoView } as ConsentVideoView
        sheet.binding.actionButton.performClick()
        val webIntent = startedOf(DigilockerWebViewActivity::class.java)
        val page = webIntent.getStringExtra("web_view_url")!!

        // the user allows sharing on the third party's page; its answer sends the web view back to the app
        val web = Robolectric.buildActivity(DigilockerWebViewActivity::class.java, webIntent).setup().get()
        val allow = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(server.baseUrl() + "/digilocker/consent")
            .post(FormBody.Builder().add("referenceId", Uri.parse(page).getQueryParameter("referenceId")!!).build()).build()).execute()
        assertTrue(web.shouldOverrideUrlLoading(allow.header("Location")!!))
        shadowOf(verify).receiveResult(webIntent, Activity.RESULT_OK, shadowOf(web).resultIntent)

        val details = startedOf(DigilockerUserDetailsActivity::class.java)
        assertTrue(details.getStringExtra("user_info")!!.contains("ABCDE1234F"))
        assertEquals("verified", server.store.userByEmail("user@example.com").profile["kycStatus"])
        Robolectric.buildActivity(DigilockerUserDetailsActivity::class.java, details).setup()
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun invalidPanIsRefusedOnTheField() {
        val verify = verifyScreen()
        verify.binding.inputField.setText("12345")
        verify.binding.nextButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Enter a valid PAN", verify.binding.inputField.inputLayout.error?.toString())
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
