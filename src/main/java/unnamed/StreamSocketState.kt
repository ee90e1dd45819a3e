package unnamed

/** Where a stream socket connection stands. */
enum class StreamSocketState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
}
