package zendesk.conversationkit.android

/** Receives the events the messaging core dispatches. */
public fun interface ConversationKitEventListener {
    public fun onEvent(event: ConversationKitEvent)
}
