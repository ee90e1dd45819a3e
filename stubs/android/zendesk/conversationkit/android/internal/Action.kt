// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.internal.Action): the requests the use cases carry out.
package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.model.Message

internal sealed class Action {

    data class SendMessage(val message: Message, val conversationId: String) : Action()

    data class RefreshConversation(val conversationId: String) : Action()
}
