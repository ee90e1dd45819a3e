// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.internal.exception.MessageAlreadyInConversationException): the conversation already holds a message of that id.
package zendesk.conversationkit.android.internal.exception

internal class MessageAlreadyInConversationException : Exception()
