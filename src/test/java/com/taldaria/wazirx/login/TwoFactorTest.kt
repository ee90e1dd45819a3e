/*
 * Logs in by email as a user with two-factor enabled, against the stub server. The email screen
 * starts the OTP screen for a result, with the 2FA request in an extra whose code the store maps
 * to the expected code. The test shortens the countdown and resends the code by text from the
 * sheet. It then types a wrong code and then the right one, and hands the OTP result back so the
 * email screen finishes logged in. It ends by checking where the saved login keeps its secret key.
 */
package com.taldaria.wazirx.login

import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.models.Auth
import com.taldaria.wazirx.views.login.OTPActivity
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.taldaria.wazirx.R
import unnamed.BaseActivity
import unnamed.ServiceLocator

/**
 * An email login of a user with 2FA asks for the phone code; once the countdown ends the code is sent again by
 * text from the resend sheet; a wrong code is refused, the right one logs in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TwoFactorTest : LocalServerTest() {

    @Before
    fun loggedOut() = signedOut()

    @Test
    fun emailLoginWithTwoFaLogsInAfterTheRightCode() {
        // Built directly with an empty intent rather than reached through onboarding.
        val email = Robolectric.buildActivity(ContinueWithEmailActivity::class.java, Intent()).setup().get()
        email.binding.emailInput.setText("user@example.com")
        email.binding.passwordInput.setText("Passw0rd!")
        email.binding.submitButton.performClick()
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        awaitUntil("the 2FA screen") { started = startedBy(email); started != null }
        assertEquals(BaseActivity.REQUEST_CODE_TWO_FA, started!!.requestCode)
        // The "code" field of the request JSON is the key the store uses to look up the code it
        // expects.
        val code = JSONObject(started!!.intent.getStringExtra("2fa_request")!!).getString("code")

        val otp = open(OTPActivity::class.java, started!!)
        // the countdown's words stand alone (the resend tap area over them carries none)
        assertTrue(show(otp, "otp").none { it == otp.getString(R.string.resend_otp) })
        // The countdown starts over at one second, so the resend button enables after a short
        // wait.
        otp.secondsLeft = 1
        awaitUntil("the countdown's end") { otp.binding.resendButton.isEnabled }
        otp.binding.resendButton.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(show(sheet, "otp-resend").containsAll(listOf(otp.getString(R.string.otp_resend_text), otp.getString(R.string.otp_resend_call))))
        val byText = sheet.findViewById<android.view.View>(R.id.otp_resend_option_text)
        // A zero-size option could not be tapped by a user, even though performClick would still
        // fire.
        assertTrue(byText.width > 0 && byText.height > 0)
        byText.performClick()
        awaitUntil("the code sent again") { dialogText().contains("The code was sent again by text") }
        // Picks a code known to be wrong: "000000" unless that is the expected code, in which case
        // "111111".
        otp.binding.otpInput.setText("000000".takeIf { it != server.store.otpFor(code) } ?: "111111")
        otp.binding.verifyButton.performClick()
        awaitUntil("the wrong-code error") { dialogText().contains("The code you entered is not correct") }
        assertTrue(!otp.isFinishing)
        // A refused code leaves the screen open and stores no login.
        assertTrue(!ServiceLocator.get().isLoggedIn())

        otp.binding.otpInput.setText(server.store.otpFor(code)!!)
        otp.binding.verifyButton.performClick()
        awaitUntil("the code accepted") { otp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
        // The email screen completes the login once it receives the OTP screen's RESULT_OK.
        returnResult(otp, email, started!!)
        awaitUntil("the login") { email.isFinishing }
        assertEquals(BaseActivity.RESPONSE_CODE_LOGIN, shadowOf(email).resultCode)
        assertTrue(server.sessionOfApp())
        // the saved login keeps its secret out of the plain preferences and still reads back
        val auth = ServiceLocator.get().auth!!
        // toString lets non-string preference values, such as sets, be searched too.
        assertTrue(AppStorageHelper.preferences.all.values.none { it.toString().contains(auth.secretKey) })
        assertEquals(auth.secretKey, Auth.lastSavedAuth()?.secretKey)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
