/*
 * Opens the help centre against the local server and follows its rows: the support chat when
 * signed in, when signed out and with a refused token, a section page, and the call and mail
 * buttons. The chat screen is drawn with Compose, so the tests reach it through its semantics tree
 * with nodes, tagged and texts. awaitShown advances the main looper's clock so that frames get
 * drawn. Polls and reads of server.store lock on the store while they inspect or copy it.
 */
package com.taldaria.wazirx.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.State
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.models.action.DialPhoneNumberHandler
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.models.action.OpenCustomerSupportChatHandler
import com.taldaria.wazirx.models.action.OpenCustomerSupportHandler
import com.taldaria.wazirx.models.action.OpenMailClientOptionsHandler
import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportActivity
import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportSectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import zendesk.android.Zendesk
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

/** The help centre pages from the server and their contact buttons (support chat, phone, mail); the support chat itself. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomerSupportTest : LocalServerTest() {

    /**
     * Opens the help centre from its action and waits until the server-loaded list holds the "Chat
     * with us" row. It takes a snapshot, checks that the row's first child is a Button, and
     * returns the screen for the test to tap.
     */
    private fun helpCentre(): CustomerSupportActivity {
        val support = next(trigger(OpenCustomerSupportAction(null, null)), CustomerSupportActivity::class.java)
        // row lays the list out again on each call, so polling picks up rows as they arrive.
        awaitUntil { support.binding.recyclerView.row("Chat with us") != null }
        show(support, "customer_support")
        // The cast throws if the row is not a ViewGroup.
        assertTrue((support.binding.recyclerView.row("Chat with us") as ViewGroup).getChildAt(0) is android.widget.Button)
        return support
    }

    /** The chat opens after the sign-in; a message typed in the composer is sent, stored on the server and shown; an agent's answer shows when the chat opens again. */
    @Test
    fun chatWithUsSignsIntoTheSupportChat() {
        signIn()
        val support = helpCentre()
        clickText(support.binding.recyclerView, "Chat with us")

        // The handler starts the chat screen only after its own work. peekNextStartedActivity
        // waits for that start without consuming it, so next can still take it.
        val handler = next(support, OpenCustomerSupportChatHandler::class.java)
        awaitUntil("chat screen started") { shadowOf(handler).peekNextStartedActivity() != null }
        // Exactly one chat token has been issued, and it maps to "U1000". Two tokens, or one for
        // another user, fail here.
        assertEquals(listOf("U1000"), server.store.supportChatTokens.values.toList())
        val chat = next(handler, ConversationActivity::class.java)
        // The server creates the chat for "U1000" when the screen signs in. Waiting for it here
        // comes before send, which also needs the conversation loaded.
        awaitShown(chat) { server.store.supportChats["U1000"] != null }

        send(chat, "Where is my deposit? Reference number WX-88213")
        awaitShown(chat) { chatMessages().map { it["text"] } == listOf("Where is my deposit? Reference number WX-88213") }
        assertEquals("user", chatMessages()[0]["role"])
        // The server assigns an id when it stores the message; here it only has to be present.
        assertNotNull(chatMessages()[0]["id"])
        awaitShown(chat) { "Where is my deposit? Reference number WX-88213" in texts(chat) }
        show(chat, "support_chat")

        // The agent's answer is written straight into the store. showMessaging then starts a fresh
        // ConversationActivity from the chat, and next takes and starts it.
        server.store.addSupportChatMessage("U1000", "agent", "Asha", "It is on its way.", null)
        Zendesk.getInstance().messaging.showMessaging(chat)
        val reopened = next(chat, ConversationActivity::class.java)
        awaitShown(reopened) { texts(reopened).containsAll(listOf("Where is my deposit? Reference number WX-88213", "It is on its way.")) }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A user who is not signed in opens the chat without a chat token and writes as an anonymous chat user. */
    @Test
    fun signedOutUserChatsAnonymously() {
        val support = helpCentre()
        clickText(support.binding.recyclerView, "Chat with us")
        val chat = next(next(support, OpenCustomerSupportChatHandler::class.java), ConversationActivity::class.java)
        // Without signIn the screen still opens a chat, keyed by an anonymous id instead of a user
        // id.
        awaitShown(chat) { server.store.supportChats.isNotEmpty() }

        send(chat, "Can I buy without an account?")
        // single() throws if the store holds no chat or more than one. The single key is the
        // anonymous user's id.
        val visitor = server.store.supportChats.keys.single()
        awaitShown(chat) { chatMessages(visitor).map { it["text"] } == listOf("Can I buy without an account?") }
        // The key is passed as the assertion message, so a failure shows the key that was found.
        assertTrue(visitor, visitor.startsWith("anon-"))
        assertTrue(server.store.supportChatTokens.isEmpty())
        awaitShown(chat) { "Can I buy without an account?" in texts(chat) }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A chat token the server no longer knows is refused: no chat opens, the failure is shown. */
    @Test
    fun aRefusedChatTokenOpensNoChat() {
        // The user signs in so that a chat token is requested at all.
        signIn()
        val support = helpCentre()
        clickText(support.binding.recyclerView, "Chat with us")
        val handler = next(support, OpenCustomerSupportChatHandler::class.java)
        // the token is issued, then revoked before the app signs in to the chat with it
        for (i in 0 until 5000) {
            // Checking and clearing under the store's lock removes the token as soon as it
            // appears. The loop stops on the first token it finds. It polls up to 5000 times, 1 ms
            // apart.
            if (synchronized(server.store) { server.store.supportChatTokens.isNotEmpty().also { server.store.supportChatTokens.clear() } }) break
            Thread.sleep(1)
        }

        awaitUntil("failure shown") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Peeking finds no started activity, so the handler opened no chat screen.
        assertNull(shadowOf(handler).peekNextStartedActivity())
        assertTrue(server.store.supportChatSessions.isEmpty())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * Copies the user's stored messages under the store's lock; toList makes the copy. A user with
     * no chat yet gives an empty list instead of throwing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun chatMessages(user: String = "U1000"): List<Map<String, Any>> = synchronized(server.store) {
        (server.store.supportChats[user]?.get("messages") as List<Map<String, Any>>?).orEmpty().toList()
    }

    /**
     * Types [text] in the composer's field and taps its send button (their test tags), once the screen holds its
     * conversation (its answer arrives after the server has made it; a send before that has nowhere to go).
     */
    private fun send(chat: Activity, text: String) {
        // Reflection reads the field behind the screen's by-delegated conversation property, which
        // is a Compose State. Its value stays null until the conversation has loaded.
        val conversation = chat.javaClass.getDeclaredField("conversation\$delegate").apply { isAccessible = true }.get(chat) as State<*>
        awaitShown(chat) { conversation.value != null }
        // The SetText semantics action fills the field directly, without key events. The !! throws
        // if the node has no action attached.
        tagged(chat, "ZUIComposerFieldTestTag").config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        // The send button is awaited as its own tagged node before it is tapped, so tagged does
        // not throw while it is missing.
        awaitShown(chat) { nodes(chat).any { it.config.getOrNull(SemanticsProperties.TestTag) == "ZUISendButtonTestTag" } }
        tagged(chat, "ZUISendButtonTestTag").config[SemanticsActions.OnClick].action!!()
    }

    /** Like awaitUntil, also letting the clock run so Compose draws its frames. */
    private fun awaitShown(activity: Activity, condition: () -> Boolean) {
        // Each of up to 300 rounds advances the virtual clock by 20 ms, checks the condition, and
        // then sleeps 50 ms of real time. That lets network answers arrive between frames.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out; the chat shows ${texts(activity)}")
    }

    /**
     * With merging turned off, every node keeps its own test tag and text, which tagged and texts
     * rely on.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)

    /**
     * first throws NoSuchElementException when no node carries the tag.
     */
    private fun tagged(activity: Activity, tag: String): SemanticsNode =
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Each node's Text property is a list of AnnotatedString. Nodes without text add nothing.
     */
    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /**
     * Searches the view tree depth first for the Compose host view. It returns null when there is
     * none, and then the !! in nodes throws.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    @Test
    fun sectionShowsItsEntries() {
        val support = helpCentre()
        clickText(support.binding.recyclerView, "Deposits and withdrawals")

        // Tapping a section starts OpenCustomerSupportHandler, which in turn starts the section
        // screen. next is chained across both steps.
        val section = next(next(support, OpenCustomerSupportHandler::class.java), CustomerSupportSectionActivity::class.java)
        awaitUntil { section.binding.recyclerView.row("Why is my withdrawal pending?") != null }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun callAndWriteButtonsDialAndOpenTheMailPage() {
        // The permission is granted before any tap, so the dial handler runs with CALL_PHONE held.
        // The intent it starts is expected to be ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        val support = helpCentre()
        clickText(support.binding.recyclerView, "Call us")
        // next starts the handler. Its shadow's nextStartedActivity then takes the intent the
        // handler started.
        val call = shadowOf(next(support, DialPhoneNumberHandler::class.java)).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+911800000000", call.data.toString())

        clickText(support.binding.recyclerView, "Write to us")
        val mail = shadowOf(next(support, OpenMailClientOptionsHandler::class.java)).nextStartedActivity
        assertEquals("https://mail.exchange.example/compose?to=support", mail.data.toString())
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
