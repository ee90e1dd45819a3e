package unnamed

/** Hands each text a request tracker dispatches for a stream subscription on to the loader's listener. */
class LoaderMessageForwarder(private val loader: CancelableLoader) : SocketMessageListener {

    override fun onMessage(message: String?) {
        val listener = loader.listener as SocketMessageListener?
        listener?.onMessage(message.toString())
    }
}
