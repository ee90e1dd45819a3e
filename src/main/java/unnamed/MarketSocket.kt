package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * The live trades stream of one spot market ([exchangeCode]), as a subscription on the app's
 * spot stream socket (WebSocketManager.streamSocket, shared with every other spot stream).
 * [connect] makes sure that socket is connecting and then runs its callback; [subscribe] adds
 * this market's stream, which the socket asks the server for once it is open (and again after a
 * reconnect); every update of the stream is handed to the listener as text. [disconnect] leaves
 * the stream; the shared socket stays open for the other streams.
 *
 * With [expectsJson] the data is checked as JSON, and data that does not parse is delivered as
 * an empty object.
 */
class MarketSocket(
    val exchangeCode: String,
    private val listener: StreamConfig,
    private val expectsJson: Boolean
) : SocketStreamSubscription() {

    @Volatile
    var isSubscribed = false
        private set

    init {
        config = object : StreamConfig {
            override fun onMessage(message: String?) = deliver(message)
        }
    }

    /** The market's trades stream, e.g. "btcinr@trades". */
    override fun getStreamName(): String = "$exchangeCode@trades"

    override fun getStreamEngine(): StreamSocket? {
        val manager = manager()
        if (manager.streamSocket == null) manager.connectInternal()
        return manager.streamSocket
    }

    private fun manager(): WebSocketManager {
        var manager = WebSocketManager.instance
        if (manager == null) {
            manager = WebSocketManager()
            WebSocketManager.instance = manager
        }
        return manager
    }

    /**
     * Makes sure the spot stream socket is open or opening, then runs [onConnected]. A stream
     * subscribed before the socket is open is asked for as soon as it opens.
     */
    fun connect(onConnected: () -> Unit) {
        // Creates the socket when there is none yet and connects it unless it is connected.
        manager().connectInternal()
        onConnected()
    }

    /** Adds this market's stream to the socket; a second call while subscribed does nothing. */
    fun subscribe() {
        if (isSubscribed) return
        isSubscribed = true
        start()
    }

    /** Leaves the market's stream. Further updates are not delivered. */
    fun disconnect() {
        if (!isSubscribed) return
        isSubscribed = false
        dispose()
    }

    private fun deliver(data: String?) {
        if (!isSubscribed) return
        val message = if (expectsJson) {
            try {
                JSONObject(data ?: "").toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                JSONObject().toString()
            }
        } else {
            data
        }
        listener.onMessage(message)
    }
}
