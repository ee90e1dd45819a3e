// Stand-in for the Zendesk messaging SDK's conversation screen (zendesk.messaging.android.internal.conversationscreen.ConversationActivity): one Compose screen showing a title, the messages (message text cells) and the message composer; it loads and refreshes the conversation and sends messages through the conversation kit.
package zendesk.messaging.android.internal.conversationscreen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.taldaria.wazirx.R
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import zendesk.android.Zendesk
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.ConversationKitEventListener
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.conversation.composer.MessageComposer
import zendesk.ui.android.conversation.textcell.MessageText

/**
 * Unlike the SDK's screen, every message is drawn as a plain text cell whatever its kind, and the
 * composer's attach button is turned off.
 */
class ConversationActivity : ComponentActivity() {

    private val conversationKit get() = Zendesk.getInstance()?.conversationKit

    private var conversation by mutableStateOf<Conversation?>(null)
    private var composerText by mutableStateOf("")

    /** The opening load and refresh: a message is sent after it, so the refresh's older conversation can't replace the sent one. */
    private var opening: Job? = null

    /** Each conversation update (a message pending, sent, failed; a refresh) replaces the shown conversation. */
    private val listener = ConversationKitEventListener { event ->
        if (event is ConversationKitEvent.ConversationUpdated) {
            runOnUiThread { if (event.conversation.id == conversation?.id) conversation = event.conversation }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        conversationKit?.addEventListener(listener)
        setContent { ConversationScreen() }
        // Opening loads the user's conversation, then refreshes it from the server.
        val kit = conversationKit ?: return
        opening = lifecycleScope.launch {
            val loaded = kit.getOrCreateConversation()
            if (loaded is ConversationKitResult.Success) {
                conversation = loaded.value
                kit.refreshConversation(loaded.value.id)
            }
        }
    }

    override fun onDestroy() {
        conversationKit?.removeEventListener(listener)
        super.onDestroy()
    }

    private fun send(text: String) {
        val kit = conversationKit ?: return
        val current = conversation ?: return
        val myself = current.myself ?: return
        if (text.isBlank()) return
        composerText = ""
        val message = Message(UUID.randomUUID().toString(), Author(myself.userId, AuthorType.USER), text.trim(), System.currentTimeMillis())
        lifecycleScope.launch {
            opening?.join()
            kit.sendMessage(message, current.id)
        }
    }

    @Composable
    private fun ConversationScreen() = UiComposeAndroidTheme {
        val colors = MaterialTheme.colorScheme
        Column(Modifier.fillMaxSize().background(colors.background)) {
            // The app's ConversationHeader stays out of the build (its avatar's image loader does not compile): a plain title.
            Text(stringResource(R.string.zkit_conversation_title), Modifier.padding(16.dp), color = colors.onBackground)
            Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
                val current = conversation
                current?.messages.orEmpty().forEach { message ->
                    key(message.localId) {
                        val mine = message.isAuthoredBy(current?.myself)
                        MessageText(
                            rawText = message.text,
                            text = message.text,
                            // on the user's own (primary) bubble a link takes the bubble's text colour
                            linkColor = if (mine) colors.onPrimary else colors.primary,
                            textColor = if (mine) colors.onPrimary else colors.onSurfaceVariant,
                            hasBorder = false,
                            onFocusChanged = {},
                            modifier = Modifier
                                .align(if (mine) Alignment.End else Alignment.Start)
                                .background(if (mine) colors.primary else colors.surfaceVariant)
                        )
                    }
                }
            }
            MessageComposer(
                composerText = composerText,
                onComposerTextChanged = { composerText = it },
                showAttachment = false,
                sendButtonColor = colors.primary,
                attachButtonColor = colors.primary,
                borderColor = colors.outline,
                backgroundColor = colors.background,
                textColor = colors.onBackground,
                cursorColor = colors.primary,
                focusBorderColor = colors.primary,
                onAttachButtonClicked = {},
                onSendButtonClicked = { send(it) },
                onFocusChanged = {}
            )
        }
    }
}
