package unnamed

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The live update stream of one spot market ([exchangeCode]) on the stream socket server that
 * WebSocketManager also uses. [connect] opens the socket and runs its callback once it is open,
 * [subscribe] asks for the market's stream, and every update of that stream is handed to
 * [listener] as text. [disconnect] unsubscribes and closes the socket.
 *
 * Frames follow the stream server's form: updates carry "stream" and "data", events carry
 * "event" ("connected", "subscribed", "unsubscribed"). With [expectsJson] the data is checked as
 * JSON, and data that does not parse is delivered as an empty object, as the stream client does.
 */
class MarketSocket(
    val exchangeCode: String,
    private val listener: StreamConfig,
    private val expectsJson: Boolean
) {
    /** The open socket, or null before [connect] and after [disconnect]. */
    @Volatile
    private var webSocket: WebSocket? = null

    @Volatile
    var isSubscribed = false
        private set

    /** The market's trades stream, e.g. "btcinr@trades". */
    val streamName: String
        get() = "$exchangeCode@trades"

    /**
     * Opens the socket; [onConnected] runs on the socket's thread once the server accepted it. A
     * socket that is already open is reused and [onConnected] runs at once.
     */
    fun connect(onConnected: () -> Unit) {
        if (webSocket != null) {
            onConnected()
            return
        }
        val request = Request.Builder().url(STREAM_URL).build()
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                onConnected()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                handleFrame(text)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                closed(webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                closed(webSocket)
            }
        })
    }

    /** Asks the server for this market's stream; without an open socket nothing is sent. */
    fun subscribe() {
        val socket = webSocket ?: return
        socket.send(streamEvent("subscribe"))
    }

    /** Leaves the market's stream and closes the socket. Further frames are not delivered. */
    fun disconnect() {
        val socket = webSocket ?: return
        webSocket = null
        if (isSubscribed) {
            socket.send(streamEvent("unsubscribe"))
        }
        isSubscribed = false
        socket.close(NORMAL_CLOSURE, null)
    }

    private fun closed(socket: WebSocket) {
        // A socket replaced or closed by disconnect is no longer this one.
        if (webSocket === socket) {
            webSocket = null
            isSubscribed = false
        }
    }

    private fun handleFrame(text: String) {
        val frame = try {
            JSONObject(text)
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        if (frame.has("event")) {
            when (frame.optString("event")) {
                "subscribed" -> if (frame.optString("stream") == streamName) isSubscribed = true
                "unsubscribed" -> if (frame.optString("stream") == streamName) isSubscribed = false
            }
            return
        }
        // Frames of other streams on a shared connection are not this market's.
        if (frame.optString("stream") != streamName || !frame.has("data")) return
        val data = frame.get("data").toString()
        val message = if (expectsJson) {
            try {
                JSONObject(data).toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                JSONObject().toString()
            }
        } else {
            data
        }
        listener.onMessage(message)
    }

    private fun streamEvent(event: String): String =
        JSONObject()
            .put("event", event)
            .put("streams", JSONArray().put(streamName))
            .toString()

    companion object {
        /** The same stream server as WebSocketManager's stream socket. */
        const val STREAM_URL = "wss://stream-internal.exchange.example/stream"

        private const val NORMAL_CLOSURE = 1000

        private val client: OkHttpClient by lazy { OkHttpClient() }
    }
}
