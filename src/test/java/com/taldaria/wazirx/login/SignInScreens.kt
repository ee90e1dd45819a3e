package com.taldaria.wazirx.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.AuthenticationHandler
import com.taldaria.wazirx.settings.clickText
import com.taldaria.wazirx.settings.listOf
import com.taldaria.wazirx.settings.row
import com.taldaria.wazirx.settings.settingsFromLauncher
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import unnamed.ServiceLocator

/** Shared steps of the sign-in tests: screens opened for a result, typed fields, the shown dialog. */

/** Logged out (the session manager outlives a test in the same sandbox); drops what clearing starts. */
internal fun signedOut() {
    ServiceLocator.get().clearAllSessionState()
    shadowOf(Looper.getMainLooper()).idle()
    while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
}

/** The next screen started for a result (its intent and request code); plain starts are passed over. */
internal fun startedBy(parent: Activity): ShadowActivity.IntentForResult? {
    while (true) {
        val next = shadowOf(parent).nextStartedActivityForResult ?: return null
        if (next.requestCode != -1) return next
    }
}

/** The next started screen of class [cls] (others started before it are passed over). */
internal fun started(cls: Class<*>): Intent? {
    while (true) {
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        if (next.component?.className == cls.name) return next
    }
}

/** Creates the screen of [started] as the system would. */
internal fun <T : Activity> open(cls: Class<T>, started: ShadowActivity.IntentForResult): T {
    assertEquals(cls.name, started.intent.component?.className)
    return Robolectric.buildActivity(cls, started.intent).setup().get()
}

/** Hands [child]'s result back to [parent], which started it as [started]. */
internal fun returnResult(child: Activity, parent: Activity, started: ShadowActivity.IntentForResult) {
    shadowOf(parent).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
}

/** All text of the dialog shown last ("" when none). */
internal fun dialogText(): String {
    val dialog = ShadowDialog.getLatestDialog() ?: return ""
    val texts = StringBuilder()
    fun walk(v: View) {
        if (v is TextView) texts.append(v.text).append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(dialog.window!!.decorView)
    return texts.toString()
}

/** AuthenticationAction -> its handler -> the onboarding screen, as any action that needs a login starts it. */
internal fun onboarding(): OnBoardActivity {
    AuthenticationAction(false).trigger(RuntimeEnvironment.getApplication())
    val handler = Robolectric.buildActivity(AuthenticationHandler::class.java, started(AuthenticationHandler::class.java)).setup().get()
    return open(OnBoardActivity::class.java, startedBy(handler)!!)
}

/** The onboarding screen as a signed-out user reaches it: launcher, menu, then the settings' Log in (or Sign up) button. */
internal fun LocalServerTest.onboardingFromLauncher(signUp: Boolean = false): OnBoardActivity {
    val hub = settingsFromLauncher()
    val list = listOf(hub)
    list.row(hub.getString(if (signUp) R.string.sign_up else R.string.login))
    show(hub, "settings_signed_out")
    clickText(list, hub.getString(if (signUp) R.string.sign_up else R.string.login))
    val handler = Robolectric.buildActivity(AuthenticationHandler::class.java, started(AuthenticationHandler::class.java)).setup().get()
    val onboarding = startedBy(handler)!!
    while (startedBy(hub) != null) Unit // the handler's own start (the newest start is taken first)
    return open(OnBoardActivity::class.java, onboarding)
}

/** What the Google sign-in screen hands back for the account of [email] (its server auth code). */
internal fun StubServer.googleAnswer(email: String): Intent = Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(
    """{"email":"$email","displayName":"G User","expirationTime":"9999999999","obfuscatedIdentifier":"g1",
       "grantedScopes":[],"serverAuthCode":"${store.issueGoogleCode(email, "G User")}"}"""))

/** The app holds a session the server opened. */
internal fun StubServer.sessionOfApp(): Boolean =
    ServiceLocator.get().auth?.accessKey?.let { store.session(it) } != null
