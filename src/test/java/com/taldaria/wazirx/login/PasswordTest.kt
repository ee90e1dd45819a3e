/*
 * Walks the password screens against the stub server, starting logged out. Forgot password goes
 * through the email, the mailed code, the new password and then the 2FA code, each a screen that
 * the forgot-password activity starts for a result. A login that demands a new password goes
 * through the update screen and then the mailed code, and a success dialog is dismissed before the
 * email screen finishes logged in. Each child's result is handed back to its parent before the
 * next screen is looked up, since the next start follows that result.
 */
package com.taldaria.wazirx.login

import android.app.Activity
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.views.login.EmailOTPActivity
import com.taldaria.wazirx.views.login.OTPActivity
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity
import com.taldaria.wazirx.views.login.forgot_password.ConfirmPasswordResetActivity
import com.taldaria.wazirx.views.login.forgot_password.ForgotPasswordActivity
import com.taldaria.wazirx.views.login.update_password.UpdatePasswordActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import unnamed.BaseActivity

/** Forgot password (email code, new password, 2FA) and the new password a login asks for (then the email code). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasswordTest : LocalServerTest() {
    private val user get() = server.store.userByEmail("user@example.com")

    @Before
    fun loggedOut() = signedOut()

    /**
     * Polls startedBy inside the wait, because the parent starts its next screen only after a
     * server answer.
     */
    private fun awaitStarted(parent: Activity, what: String): IntentForResult {
        var started: IntentForResult? = null
        awaitUntil(what) { started = startedBy(parent); started != null }
        return started!!
    }

    /** Enters the mailed code on the email-code screen [started] by [parent] and hands its result back. */
    private fun confirmEmailCode(parent: Activity, started: IntentForResult) {
        // The request is JSON in the "email_request" extra; its "code" field is the key the store
        // maps to the mailed code, and the !! throws when the extra or the mapping is absent.
        val code = JSONObject(started.intent.getStringExtra("email_request")!!).getString("code")
        val screen = open(EmailOTPActivity::class.java, started)
        show(screen, "email_otp")
        screen.binding.otpInput.setText(server.store.emailCodeFor(code)!!)
        screen.binding.verifyButton.performClick()
        awaitUntil("the email code accepted") { screen.isFinishing }
        // The parent goes on with the flow once it receives this result.
        returnResult(screen, parent, started)
    }

    @Test
    fun forgotPasswordSetsTheNewPassword() {
        val email = Robolectric.buildActivity(ContinueWithEmailActivity::class.java, Intent()).setup().get()
        email.binding.forgotPasswordText.performClick()
        // The forgot link's screen is found through the application's launch queue rather than
        // through startedBy.
        val forgotIntent = started(ForgotPasswordActivity::class.java)
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java, forgotIntent).setup().get()
        show(forgot, "forgot_password")
        forgot.binding.emailInput.setText("user@example.com")
        forgot.binding.nextButton.performClick()
        confirmEmailCode(forgot, awaitStarted(forgot, "the email-code screen"))

        // Taken without waiting: the reset screen has been started by the time the email-code
        // result is handed back.
        val capture = startedBy(forgot)!!
        val reset = open(ConfirmPasswordResetActivity::class.java, capture)
        reset.binding.newPasswordInput.setText("NewPassw0rd!")
        reset.binding.confirmPasswordInput.setText("NewPassw0rd!")
        show(reset, "reset_password")
        // the typed passwords are masked
        assertTrue(listOf(reset.binding.newPasswordInput, reset.binding.confirmPasswordInput).all { it.inputEditText.transformationMethod is PasswordTransformationMethod })
        reset.binding.updateButton.performClick()
        awaitUntil("the new password sent") { reset.isFinishing }
        returnResult(reset, forgot, capture)

        // After the new password is sent, the flow still asks for the 2FA code, whose request sits
        // in the "2fa_request" extra.
        val twoFa = startedBy(forgot)!!
        val code = JSONObject(twoFa.intent.getStringExtra("2fa_request")!!).getString("code")
        val otp = open(OTPActivity::class.java, twoFa)
        otp.binding.otpInput.setText(server.store.otpFor(code)!!)
        otp.binding.verifyButton.performClick()
        awaitUntil("the 2FA code accepted") { otp.isFinishing }
        returnResult(otp, forgot, twoFa)
        // The password change is checked only after the whole chain, with some message left in the
        // last dialog.
        assertEquals("NewPassw0rd!", user.password)
        assertTrue(dialogText().isNotEmpty())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun loginThatNeedsANewPasswordSetsItAndLogsIn() {
        // A pending update reason makes the stub server answer the correct password with a demand
        // for a new one.
        user.passwordUpdateReasons.add("The password is too old")
        val email = Robolectric.buildActivity(ContinueWithEmailActivity::class.java, Intent()).setup().get()
        email.binding.emailInput.setText("user@example.com")
        email.binding.passwordInput.setText("Passw0rd!")
        email.binding.submitButton.performClick()
        val started = awaitStarted(email, "the update-password screen")
        // The update screen is expected under the update-password request code.
        assertEquals(BaseActivity.REQUEST_CODE_UPDATE_PASSWORD, started.requestCode)
        val update = open(UpdatePasswordActivity::class.java, started)
        update.binding.newPasswordInput.setText("NewPassw0rd!")
        update.binding.confirmPasswordInput.setText("NewPassw0rd!")
        show(update, "update_password")
        update.binding.updateButton.performClick()
        awaitUntil("the new password sent") { update.isFinishing }
        returnResult(update, email, started)

        // After the new password, the email screen asks for the mailed code before logging in.
        confirmEmailCode(email, startedBy(email)!!)
        awaitUntil("the success message") { dialogText().contains("Your new password is set") }
        assertEquals(emptyList<String>(), show(ShadowDialog.getLatestDialog(), "password-set").let { unreadableTexts(ShadowDialog.getLatestDialog().window!!.decorView) })
        // The dialog is dismissed before waiting for the email screen to finish with the login.
        ShadowDialog.getLatestDialog().dismiss()
        awaitUntil("the login") { email.isFinishing }
        assertEquals(BaseActivity.RESPONSE_CODE_LOGIN, shadowOf(email).resultCode)
        assertEquals("NewPassw0rd!", user.password)
        assertTrue(server.sessionOfApp())
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
