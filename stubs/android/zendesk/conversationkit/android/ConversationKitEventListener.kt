// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.ConversationKitEventListener): hears the conversation kit's events.
package zendesk.conversationkit.android

fun interface ConversationKitEventListener {
    fun onEvent(event: ConversationKitEvent)
}
