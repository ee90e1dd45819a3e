/*
 * Checks the popups, bulletins and sheets that actions open as dialogs over the home screen,
 * reading the dialog Robolectric created last and finding views by their text. Each action is
 * triggered on home() and its handler activity is stepped over with launchNext; the tests then
 * click the dialog's buttons directly. Where a button runs a further action, the next started
 * activity must be that action's handler. Bulletins are built from plain maps through
 * BaseAction.parseAction, the same shape a server's JSON would have. The consent test reads the
 * user's profile back from the local server's store.
 */
package com.taldaria.wazirx.misc

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.funds.onScreen
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenBulletinHandler
import com.taldaria.wazirx.models.action.OpenFollowSheetAction
import com.taldaria.wazirx.models.action.OpenFollowSheetHandler
import com.taldaria.wazirx.models.action.OpenLinkHandler
import com.taldaria.wazirx.models.action.OpenReportsAction
import com.taldaria.wazirx.models.action.OpenReportsHandler
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.action.ShowPopupActionHandler
import com.taldaria.wazirx.models.action.ShareScreenshotHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * An in-app popup sent as an action shows its text and runs its button's action; home's marketing-consent popup;
 * the follow-us sheet's buttons open their pages.
 */
@RunWith(RobolectricTestRunner::class)
class PopupTest : FlowTest() {

    /**
     * Depth-first search for the first TextView whose whole text equals text, in child order; a
     * label that only contains it does not match, and null means no view shows it.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun popupButtonRunsItsAction() {
        signIn()
        val popup = ShowPopupAction(ShowPopupAction.TYPE_POPUP).apply {
            title = "Tax reports are ready"
            message = "Download your statement"
            // The single button carries its own action, a GSTIN reports action, which must run
            // when the button is tapped.
            buttons.add(ShowPopupAction.PopupButton("View reports", ShowPopupAction.PopupButton.ButtonStyle.DEFAULT,
                OpenReportsAction(OpenReportsAction.ReportType.GSTIN)))
        }
        // Set by the completion callback, which may come after the click has been handled, so it
        // is waited for with awaitTrue.
        var completed = false
        popup.trigger(home(), object : com.taldaria.wazirx.models.action.BaseAction.ActionCompletionEvent {
            override fun onActionCompletion(data: com.taldaria.wazirx.models.action.BaseActionResponse?) { completed = true }
        })
        // The popup is shown by its handler activity, which must be launched before any dialog
        // exists.
        launchNext(ShowPopupActionHandler::class.java)
        // getLatestDialog is the dialog created last, which here is the popup just shown.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val content = dialog.window!!.decorView
        assertNotNull(find(content, "Tax reports are ready"))
        assertNotNull(find(content, "Download your statement"))
        // The !! fails the test if no view shows the button's exact label.
        find(content, "View reports")!!.performClick()
        assertTrue(awaitTrue { completed })
        // Tapping the button both dismisses the popup and runs its action.
        assertFalse(dialog.isShowing)
        assertEquals(OpenReportsHandler::class.java.name, nextStarted().component?.className)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A bulletin's long list scrolls between its header and its action button, both in the window of a small phone. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun longBulletinKeepsItsActionButtonInTheWindow() {
        // Nine bullets, each with a title and a subtitle, are enough to outgrow the 320 by 470 dp
        // window, so the list has to scroll.
        val bullets = (1..9).map { mapOf("type" to "bullet_point", "bullet" to mapOf("bulletType" to "unicode", "unicode" to "•"), "title" to "Point $it", "subTitle" to "What point $it brings") }
        // The main action does nothing; only the button's place on screen is checked.
        BaseAction.parseAction(mapOf("type" to "OpenBulletin", "title" to "What's new", "mainAction" to mapOf("type" to "DoNothing", "title" to "Got it"),
            "data" to listOf(mapOf("items" to bullets))))!!.trigger(home())
        launchNext(OpenBulletinHandler::class.java)
        val bulletin = ShadowDialog.getLatestDialog()
        show(bulletin, "long_bulletin")
        // onScreen must hold for both the header and the main button.
        assertTrue(listOf(R.id.header_title, R.id.main_action_button).all { onScreen(bulletin.findViewById(it)) })
    }

    /** A server's bulletin closes on its main button, and the button's action runs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bulletinMainButtonClosesItAndRunsItsAction() {
        // The main action is an OpenReports action with no report type, so the only evidence it
        // ran is its handler's start.
        BaseAction.parseAction(mapOf("type" to "OpenBulletin", "title" to "Reports are ready", "mainAction" to mapOf("type" to "OpenReports", "title" to "View reports"),
            "data" to listOf(mapOf("items" to listOf(mapOf("type" to "bullet_point", "bullet" to mapOf("bulletType" to "unicode", "unicode" to "•"), "title" to "Trading report", "subTitle" to "For the last year"))))))!!.trigger(home())
        launchNext(OpenBulletinHandler::class.java)
        val bulletin = ShadowDialog.getLatestDialog()
        assertTrue(show(bulletin, "bulletin_main_button").contains("View reports"))
        bulletin.findViewById<View>(R.id.main_action_button).performClick()
        // The click's dismissal and the action's start are posted to the main looper, so it is
        // idled before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(bulletin.isShowing)
        assertEquals(OpenReportsHandler::class.java.name, nextStarted().component?.className)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A bulletin entry that is not an object is left out; the bulletin shows its other entries. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bulletinLeavesOutAnEntryThatIsNotAnObject() {
        // The first item is a bare string, not an object; parsing must skip it and keep the bullet
        // after it.
        BaseAction.parseAction(mapOf("type" to "OpenBulletin", "title" to "What's new", "data" to listOf(mapOf("items" to listOf("Soon",
            mapOf("type" to "bullet_point", "bullet" to mapOf("bulletType" to "unicode", "unicode" to "•"), "title" to "Lower fees"))))))!!.trigger(home())
        launchNext(OpenBulletinHandler::class.java)
        // The rendered row joins the bullet and its title with two spaces.
        assertTrue(show(ShadowDialog.getLatestDialog(), "bulletin_other_entry").contains("•  Lower fees"))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A bulletin's expandable entry, tapped, shows its sections in its place: in the bulletin and in the share popup. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun expandableEntryShowsItsSections() {
        // One home screen hosts both actions, so the loop runs the same entry through two
        // different dialogs.
        val home = home()
        val entry = mapOf("type" to "expandable_item", "title" to "Fee changes", "data" to listOf(mapOf("items" to listOf(
            mapOf("type" to "bullet_point", "bullet" to mapOf("bulletType" to "unicode", "unicode" to "•"), "title" to "No fee on INR deposits")))))
        // The same expandable entry is shown once by a bulletin and once by the share-screenshot
        // popup.
        for ((type, host) in listOf("OpenBulletin" to OpenBulletinHandler::class.java, "ShareScreenshot" to ShareScreenshotHandler::class.java)) {
            BaseAction.parseAction(mapOf("type" to type, "title" to "What's new", "data" to listOf(mapOf("items" to listOf(entry)))))!!.trigger(home)
            launchNext(host)
            val bulletin = ShadowDialog.getLatestDialog()
            assertTrue(show(bulletin, "expandable_$type").contains("Fee changes"))
            (find(bulletin.window!!.decorView, "Fee changes")!!.parent as View).performClick()
            assertTrue(show(bulletin, "expanded_$type").contains("•  No fee on INR deposits"))
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun marketingConsentYesReachesTheServer() {
        signIn()
        val home = home()
        // the home screen asks a user who has not consented yet, a few seconds after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        find(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.yes))!!.performClick()
        // The store's record for the signed-in user's email; its profile changes once the server
        // has handled the answer.
        val user = server.store.userByEmail("user@example.com")
        // The consent reaches the server off the main thread, so the profile is polled rather than
        // checked once.
        assertTrue(awaitTrue { user.profile["marketingCommunicationConsentGiven"] == true })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun followSheetButtonOpensItsPage() {
        val home = home()
        OpenFollowSheetAction().trigger(home)
        launchNext(OpenFollowSheetHandler::class.java)
        val sheet = ShadowDialog.getLatestDialog()
        // All five follow targets must be labelled in the sheet.
        val names = listOf(R.string.twitter, R.string.telegram_channel, R.string.facebook, R.string.instagram, R.string.youtube).map { home.getString(it) }
        assertTrue(show(sheet, "follow-sheet").containsAll(names))
        find(sheet.window!!.decorView, home.getString(R.string.youtube))!!.performClick()
        // The handler receives the link in its "action" extra, which must point at youtube.com.
        assertTrue(launchNext(OpenLinkHandler::class.java).intent.getStringExtra("action")!!.contains("youtube.com"))
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
