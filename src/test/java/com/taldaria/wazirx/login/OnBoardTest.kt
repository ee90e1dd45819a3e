/*
 * Runs the onboarding sign-in paths against the stub server, each from a logged-out start. The
 * paths are Google sign-in for an account with Google linked, Google sign-in for one that must
 * first confirm its password, a web sign-in code delivered as a deep link, and the email form with
 * a wrong and then a right password. The test answers the Google sign-in intent itself with the
 * stub server's result. Each path ends by checking the login result code and that the app holds a
 * session the server opened.
 */
package com.taldaria.wazirx.login

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.views.login.accountAlreadyExists.AccountAlreadyExistsActivity
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import unnamed.BaseActivity
import unnamed.ServiceLocator

/** Onboarding opened by an action that needs a login; Google sign-in, the web sign-in code, continue with email. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnBoardTest : LocalServerTest() {
    /**
     * A getter, so each use reads the store's current record of the seeded user.
     */
    private val user get() = server.store.userByEmail("user@example.com")

    /**
     * Runs before each test: it clears session state, idles the main looper and drains the starts
     * the clearing caused, so nothing from an earlier test stays in the launch queue.
     */
    @Before
    fun loggedOut() = signedOut()

        @Test
    fun googleSignInOfALinkedAccountLogsIn() {
        // With Google already linked to the account, the Google answer alone logs in.
        user.thirdPartyLogins.add("google")
        val screen = onboarding()
        screen.binding.googleButton.performClick()
        val signIn = startedBy(screen)!!
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.action)
        // The onboarding screen receives RESULT_OK and the stub server's answer for the seeded
        // address as the Google sign-in result.
        shadowOf(screen).receiveResult(signIn.intent, android.app.Activity.RESULT_OK, server.googleAnswer("user@example.com"))
        awaitUntil("the login") { screen.isFinishing }
        assertEquals(BaseActivity.RESPONSE_CODE_LOGIN, shadowOf(screen).resultCode)
        assertTrue(server.sessionOfApp())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun googleSignInOfAnAccountWithoutGoogleLinksItAfterThePassword() {
        // Without a two-factor setting, the password step is the last one before the login.
        user.twoFactor = null
        val screen = onboarding()
        screen.binding.googleButton.performClick()
        shadowOf(screen).receiveResult(startedBy(screen)!!.intent, android.app.Activity.RESULT_OK, server.googleAnswer("user@example.com"))
        var linkScreen: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The account-exists screen starts only after the server answers, so startedBy is polled
        // inside the wait and the hit is kept in linkScreen.
        awaitUntil("the account-exists screen") { linkScreen = startedBy(screen); linkScreen != null }
        val link = open(AccountAlreadyExistsActivity::class.java, linkScreen!!)
        link.binding.passwordEditText.setText("Passw0rd!")
        show(link, "account_already_exists")
        link.binding.loginButton.performClick()
        awaitUntil("the link") { link.isFinishing }
        assertEquals(BaseActivity.RESPONSE_CODE_LOGIN, shadowOf(link).resultCode)
        // Confirming the password links Google to the existing account.
        assertTrue(user.thirdPartyLogins.contains("google"))
        assertTrue(server.sessionOfApp())
    }

    @Test
    fun webSignInCodeFromTheReturnLinkLogsIn() {
        val controller = Robolectric.buildActivity(OnBoardActivity::class.java, Intent()).setup()
        val code = server.store.issueAuthCode(user)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exchange://auth?responseType=login&code=$code")))
        awaitUntil("the login") { controller.get().isFinishing }
        assertEquals(BaseActivity.RESPONSE_CODE_LOGIN, shadowOf(controller.get()).resultCode)
        assertTrue(server.sessionOfApp())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun continueWithEmailLogsInAndAWrongPasswordIsShown() {
        user.twoFactor = null
        val screen = onboardingFromLauncher()
        show(screen, "onboard")
        // the sign-in choices stand on the shape their screen colours
        assertEquals(emptyList<String>(), with(screen.binding) { listOf(googleButton, appleButton, emailButton, loginButton) }
            .filter { it.background !is GradientDrawable }.map { it.resources.getResourceEntryName(it.id) })
        screen.binding.emailButton.performClick()
        val email = open(ContinueWithEmailActivity::class.java, startedBy(screen)!!)
        email.binding.emailInput.setText("user@example.com")
        // The stub server rejects this password, so an error dialog appears and no login is
        // stored.
        email.binding.passwordInput.setText("wrong-password")
        show(email, "continue_with_email")
        // the typed password is masked
        assertTrue(email.binding.passwordInput.inputEditText.transformationMethod is PasswordTransformationMethod)
        email.binding.submitButton.performClick()
        awaitUntil("the error") { dialogText().contains("The email or password is wrong") }
        assertTrue(!ServiceLocator.get().isLoggedIn())

        // The same screen is reused; only the password changes before the second submit.
        email.binding.passwordInput.setText("Passw0rd!")
        email.binding.submitButton.performClick()
        awaitUntil("the login") { email.isFinishing }
        assertEquals(BaseActivity.RESPONSE_CODE_LOGIN, shadowOf(email).resultCode)
        assertTrue(server.sessionOfApp())
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
