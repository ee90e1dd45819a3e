// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.internal.extension.serverType): who serves a conversation.
package zendesk.conversationkit.android.internal.extension

import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.Conversation

/** AGENT once an agent has written in the conversation, else BOT (also for no conversation yet). */
internal fun Conversation?.serverType(): ServerType =
    if (this?.messages?.any { it.author.type == AuthorType.AGENT } == true) ServerType.AGENT else ServerType.BOT
