package unnamed

/** Where a stream socket connection stands. */
enum class ConnectionState2 {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
}
