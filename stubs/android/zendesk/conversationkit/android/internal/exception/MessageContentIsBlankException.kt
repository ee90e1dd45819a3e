// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.internal.exception.MessageContentIsBlankException): a message without text.
package zendesk.conversationkit.android.internal.exception

internal class MessageContentIsBlankException : Exception()
