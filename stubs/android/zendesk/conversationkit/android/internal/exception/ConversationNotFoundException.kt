// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.internal.exception.ConversationNotFoundException): no conversation of that id is stored.
package zendesk.conversationkit.android.internal.exception

internal class ConversationNotFoundException : Exception()
