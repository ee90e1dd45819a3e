// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.internal.Effect): what a use case's run leaves.
package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitResult

internal sealed class Effect {

    /** Nothing to hand back. */
    object None : Effect()

    /** The result the caller of the conversation kit gets. */
    data class MigrationEffect(val result: ConversationKitResult<*>) : Effect()
}
