/*
 * Contract for a suspending handler that turns one action into a result.
 */
package zendesk.conversationkit.android.internal.usecases

import zendesk.conversationkit.android.internal.Action

internal interface ConversationKitUseCase<T : Action, R> {

    suspend fun execute(action: T): R
}
