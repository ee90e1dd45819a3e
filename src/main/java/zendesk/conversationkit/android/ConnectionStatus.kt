package zendesk.conversationkit.android

/**
 * State of the connection to the messaging service: the network link, and the realtime channel
 * on top of it.
 */
public enum class ConnectionStatus {
    /** The network is up; the realtime channel is not. */
    CONNECTED,

    /** The network is down. */
    DISCONNECTED,

    /** The realtime channel is being opened. */
    CONNECTING_REALTIME,

    /** The realtime channel is open. */
    CONNECTED_REALTIME,
}
