/*
 * Exercises the app-lock flows under Robolectric against the local stub server, wiring each
 * activity to the next by hand. A test triggers an action, builds the handler activity that action
 * started, and opens the passcode screen the handler started for a result. It then taps digits on
 * the keypad and feeds the passcode screen's result back to the handler with returnResult.
 * locked() runs after signIn() in the gated tests, so the service locator holds a passcode lock
 * that is not yet unlocked.
 */
package com.taldaria.wazirx.login

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.ChangeAppLockTypeHandler
import com.taldaria.wazirx.models.action.OpenAppLockOptionsAction
import com.taldaria.wazirx.models.action.OpenAppLockOptionsHandler
import com.taldaria.wazirx.models.action.UnlockPasscodeAction
import com.taldaria.wazirx.models.action.UnlockPasscodeHandler
import com.taldaria.wazirx.models.action.UnlockPasscodeResponse
import com.taldaria.wazirx.views.settings.AppLockOptionsActivity
import com.taldaria.wazirx.views.settings.PasscodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.LockType
import unnamed.ServiceLocator

/** App lock: the lock options set a passcode; a locked app asks for it before a gated action; the unlock handler. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLockTest : LocalServerTest() {
    /**
     * A getter, so each use fetches the application of the running test's sandbox rather than one
     * captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Types [digits] on the passcode keypad (the keys 1-9 are btn0-btn8, 0 is btnEmpty). */
    private fun PasscodeActivity.type(digits: String) {
        // The index equals the digit's value: '0' picks btnEmpty and '1' to '9' pick btn0 to btn8,
        // so "1357" taps btn0, btn2, btn4 and btn6.
        val keys = with(binding) { listOf(btnEmpty, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8) }
        // A character outside '0'..'9' gives an index outside 0..9, and List.get throws
        // IndexOutOfBoundsException.
        digits.forEach { keys[it - '0'].performClick() }
        awaitUntil("the keys") { true }
    }

    private fun locked() {
        // Sets a passcode lock with code 1234, marks the user locked and leaves the app not
        // unlocked, so a gated action has to ask for the code; the tests that call this type
        // "1234" to get past it.
        ServiceLocator.get().appLockType = LockType.PASSCODE
        ServiceLocator.get().passcode = "1234"
        ServiceLocator.get().setUserLocked(true)
        ServiceLocator.get().setAppUnlocked(false)
    }

    @Test
    fun lockOptionsSetAPasscode() {
        signIn()
        OpenAppLockOptionsAction().trigger(app)
        // started() drops every start of another class it passes, so each lookup here consumes the
        // launch queue in turn.
        Robolectric.buildActivity(OpenAppLockOptionsHandler::class.java, started(OpenAppLockOptionsHandler::class.java)).setup()
        val options = Robolectric.buildActivity(AppLockOptionsActivity::class.java, started(AppLockOptionsActivity::class.java)).setup().get()
        // The rows are bound after setup, so the test waits until the list has laid out at least
        // one child.
        awaitUntil("the rows") { options.binding.recyclerView.childCount > 0 }
        show(options, "app_lock_options")
        val rows = options.binding.recyclerView
        val passcodeRow = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.item_title)?.text == LockType.PASSCODE.DisplayName() }
        passcodeRow.findViewById<View>(R.id.item_background).performClick()

        // The row click starts the change handler for a result; open() asserts that the intent
        // names that class before building it.
        val handler = open(ChangeAppLockTypeHandler::class.java, startedBy(options)!!)
        val started = startedBy(handler)!!
        val passcode = open(PasscodeActivity::class.java, started)
        show(passcode, "passcode")
        passcode.type("1357")
        // The same four digits a second time, as the confirmation of the new passcode.
        passcode.type("1357")
        // The dialog shown once the passcode is set is dismissed before waiting for the passcode
        // screen to finish.
        ShadowDialog.getLatestDialog().dismiss()
        awaitUntil("the passcode set") { passcode.isFinishing }
        returnResult(passcode, handler, started)
        assertEquals(LockType.PASSCODE, ServiceLocator.get().appLockType)
        assertEquals("1357", ServiceLocator.get().passcode)
        assertTrue(handler.isFinishing)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun lockedAppAsksForThePasscodeBeforeAGatedAction() {
        signIn()
        locked()
        OpenAppLockOptionsAction().trigger(app)
        val handler = Robolectric.buildActivity(OpenAppLockOptionsHandler::class.java, started(OpenAppLockOptionsHandler::class.java)).setup().get()
        val started = startedBy(handler)!!
        val passcode = open(PasscodeActivity::class.java, started)
        // A wrong code shows the incorrect-passcode message in a dialog and leaves the screen open
        // for another try.
        passcode.type("9999")
        assertTrue(dialogText().contains(app.getString(R.string.error_passcode_incorrect)))
        assertTrue(!passcode.isFinishing)
        passcode.type("1234")
        // This is checked right after typing, with no further wait, so the right code finishes the
        // screen within type().
        assertTrue(passcode.isFinishing)
        returnResult(passcode, handler, started)
        // Once the handler gets the result, it goes on to start the options screen the action
        // asked for.
        assertTrue(started(AppLockOptionsActivity::class.java) != null)
        assertTrue(ServiceLocator.get().isAccessAllowed())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun unlockHandlerReportsTheUnlockAndAsksOnce() {
        signIn()
        locked()
        var response: UnlockPasscodeResponse? = null
        UnlockPasscodeAction().trigger(app, object : BaseAction.ActionCompletionEvent {
            // The cast throws ClassCastException if the action completes with any other response
            // type; null passes through.
            override fun onActionCompletion(data: com.taldaria.wazirx.models.action.BaseActionResponse?) {
                response = data as UnlockPasscodeResponse?
            }
        })
        val handler = Robolectric.buildActivity(UnlockPasscodeHandler::class.java, started(UnlockPasscodeHandler::class.java)).setup().get()
        val started = startedBy(handler)!!
        val passcode = open(PasscodeActivity::class.java, started)
        passcode.type("1234")
        returnResult(passcode, handler, started)
        awaitUntil("the completion") { response != null }
        assertTrue(response!!.unlocked)
        assertTrue(handler.isFinishing)
        // No further screen was started for a result after the passcode, so the handler asked only
        // once.
        assertNull(startedBy(handler))
    }
}
