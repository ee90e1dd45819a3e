/*
 * Checks account creation against the stub server from a logged-out start. The paths are the
 * sign-up email form, a Google sign-in of an unknown address, and a sign-up with an address the
 * store already has. Both successful paths end on the new-account screen, whose create button
 * stays disabled until the terms box is ticked. Its sign-up result is handed back, so the screen
 * that started it finishes with the same code. The duplicate address stops at an error dialog and
 * starts no screen.
 */
package com.taldaria.wazirx.login

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity
import com.taldaria.wazirx.views.login.createNewAccount.CreateNewAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import unnamed.BaseActivity

/** Sign up (email and password, or a Google sign-in of a new address), then accept the terms on the new-account screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest : LocalServerTest() {

    /**
     * Each test starts logged out with an empty launch queue.
     */
    @Before
    fun loggedOut() = signedOut()

    /** The email screen in sign-up mode, reached from the launcher: menu, the settings' Sign up, onboarding's email button. */
    private fun signUpScreen(email: String, password: String): ContinueWithEmailActivity {
        // signUp = true takes the settings' Sign up button, so the email screen opens in sign-up
        // mode.
        val onboarding = onboardingFromLauncher(signUp = true)
        onboarding.binding.emailButton.performClick()
        val screen = open(ContinueWithEmailActivity::class.java, startedBy(onboarding)!!)
        assertEquals(ContinueWithEmailActivity.AuthMode.SIGNUP, screen.mode)
        screen.binding.emailInput.setText(email)
        screen.binding.passwordInput.setText(password)
        show(screen, "sign_up")
        // the typed password is masked
        assertTrue(screen.binding.passwordInput.inputEditText.transformationMethod is PasswordTransformationMethod)
        // Submits without waiting; callers wait for whatever the server answer brings.
        screen.binding.submitButton.performClick()
        return screen
    }

    @Test
    fun emailSignUpCreatesTheAccountAfterTheTerms() {
        val screen = signUpScreen("new@example.com", "Secret123!")
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        awaitUntil("the new-account screen") { started = startedBy(screen); started != null }
        // A new address is answered with the new-account screen, under its create-account request
        // code.
        assertEquals(BaseActivity.REQUEST_CODE_CREATE_NEW_ACCOUNT, started!!.requestCode)
        val terms = open(CreateNewAccountActivity::class.java, started!!)
        assertTrue(!terms.binding.createAccountButton.isEnabled)
        terms.binding.termsCheckBox.isChecked = true
        assertTrue(show(terms, "create_new_account").contains(terms.getString(R.string.create_account)))
        terms.binding.createAccountButton.performClick()
        awaitUntil("the sign-up") { terms.isFinishing }
        assertEquals(BaseActivity.RESPONSE_CODE_SIGNUP, shadowOf(terms).resultCode)
        val user = server.store.userByEmail("new@example.com")
        assertNotNull(user)
        // The account exists and the app already has a session before the result goes back to the
        // email screen.
        assertTrue(server.sessionOfApp())

        // Handing the terms screen's result back makes the email screen finish with the same
        // sign-up code.
        returnResult(terms, screen, started!!)
        assertTrue(screen.isFinishing)
        assertEquals(BaseActivity.RESPONSE_CODE_SIGNUP, shadowOf(screen).resultCode)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun googleSignInOfANewAddressSignsUpAfterTheTerms() {
        val screen = onboarding()
        screen.binding.googleButton.performClick()
        shadowOf(screen).receiveResult(startedBy(screen)!!.intent, Activity.RESULT_OK, server.googleAnswer("g.new@example.com"))
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        awaitUntil("the new-account screen") { started = startedBy(screen); started != null }
        val terms = open(CreateNewAccountActivity::class.java, started!!)
        // The address is filled in after the screen opens, so the test waits for it.
        awaitUntil("the address shown") { terms.binding.emailView.text.toString() == "g.new@example.com" }
        assertTrue(!terms.binding.createAccountButton.isEnabled)
        terms.binding.termsCheckBox.isChecked = true
        terms.binding.createAccountButton.performClick()
        awaitUntil("the sign-up") { terms.isFinishing }
        returnResult(terms, screen, started!!)
        assertEquals(BaseActivity.RESPONSE_CODE_SIGNUP, shadowOf(screen).resultCode)
        assertNotNull(server.store.userByEmail("g.new@example.com"))
        assertTrue(server.sessionOfApp())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun signUpWithAnAddressThatHasAnAccountShowsTheError() {
        val screen = signUpScreen("user@example.com", "Secret123!")
        awaitUntil("the error") { dialogText().contains("already exists") }
        // No new-account screen was started.
        assertEquals(null, startedBy(screen))
    }
}
