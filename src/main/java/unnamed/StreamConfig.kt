package unnamed

/** Receives the text of each update of a subscribed socket stream. */
interface StreamConfig {
    fun onMessage(message: String?)
}
