package unnamed

/** Receives the text of each message a socket stream subscription gets. */
interface SocketMessageListener {
    fun onMessage(message: String?)
}
