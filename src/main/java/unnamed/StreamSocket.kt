package unnamed

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * One of the app's stream socket connections (the spot stream server or the futures one), shared
 * by every live stream subscription on it. [connect] opens it; each subscribed stream is asked for
 * once the socket is open (again after every reconnect), and every update of a stream is handed
 * to that stream's listeners as text. While connected a ping is sent whenever the server has been
 * silent for [PING_INTERVAL_SECONDS]; a connection that drops without [disconnect] is opened again
 * after [RECONNECT_DELAY_SECONDS]. The status listener hears each change of [connectionState].
 *
 * Frames follow the stream server's form: updates carry "stream" and "data", events carry
 * "event"; requests are {"event": "subscribe"|"unsubscribe", "streams": [...]} and
 * {"event": "ping"}. All work runs on the socket's own thread, one task at a time.
 */
class StreamSocket(val url: String) {

    @Volatile
    var connectionState: StreamSocketState = StreamSocketState.DISCONNECTED
        private set

    private val executor = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "StreamSocket").apply { isDaemon = true }
    }

    private val streams = LinkedHashMap<String, CopyOnWriteArraySet<StreamConfig>>()

    private var webSocket: WebSocket? = null
    private var statusListener: WebSocketManager? = null
    private var keepConnected = false
    private var pingTask: ScheduledFuture<*>? = null
    private var reconnectTask: ScheduledFuture<*>? = null

    /** Opens the connection unless it is open or opening; [listener] (if any) hears status changes. */
    fun connect(listener: WebSocketManager?) {
        executor.execute {
            if (listener != null) statusListener = listener
            keepConnected = true
            if (connectionState == StreamSocketState.DISCONNECTED) open()
        }
    }

    /** Closes the connection and stops reconnecting; subscriptions are kept for a later [connect]. */
    fun disconnect() {
        executor.execute {
            keepConnected = false
            reconnectTask?.cancel(false)
            reconnectTask = null
            val socket = webSocket
            webSocket = null
            socket?.close(NORMAL_CLOSURE, null)
            closed()
        }
    }

    /**
     * Adds [listener] to [streamName]'s updates, asking the server for the stream for each new
     * listener: the server answers every subscribe with the stream's current state (a trades
     * stream's last fills), which a later listener of an open stream needs too.
     */
    fun subscribe(streamName: String, listener: StreamConfig) {
        executor.execute {
            val listeners = streams.getOrPut(streamName) { CopyOnWriteArraySet() }
            if (listeners.add(listener) && connectionState == StreamSocketState.CONNECTED) send("subscribe", listOf(streamName))
        }
    }

    /** Removes [listener]; the server is told to stop the stream when no listener is left. */
    fun unsubscribe(streamName: String, listener: StreamConfig) {
        executor.execute {
            val listeners = streams[streamName] ?: return@execute
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                streams.remove(streamName)
                if (connectionState == StreamSocketState.CONNECTED) send("unsubscribe", listOf(streamName))
            }
        }
    }

    private fun open() {
        setState(StreamSocketState.CONNECTING)
        // The user streams are keyed by the session on the server: a logged-in socket carries its access key.
        val request = Request.Builder().url(url).apply { ServiceLocator.getInstance().auth?.accessKey?.let { header("access-key", it) } }.build()
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                executor.execute { if (this@StreamSocket.webSocket === webSocket) opened() }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                executor.execute { if (this@StreamSocket.webSocket === webSocket) received(text) }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                executor.execute { if (this@StreamSocket.webSocket === webSocket) dropped() }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                executor.execute { if (this@StreamSocket.webSocket === webSocket) dropped() }
            }
        })
    }

    private fun opened() {
        setState(StreamSocketState.CONNECTED)
        if (streams.isNotEmpty()) send("subscribe", streams.keys.toList())
        schedulePing()
    }

    private fun received(text: String) {
        // Any frame shows the connection is alive, so the ping waits another full interval.
        schedulePing()
        val frame = try {
            JSONObject(text)
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        if (frame.has("event") || !frame.has("stream") || !frame.has("data")) return
        val listeners = streams[frame.optString("stream")] ?: return
        val data = frame.get("data").toString()
        for (listener in listeners) {
            listener.onMessage(data)
        }
    }

    private fun dropped() {
        webSocket = null
        closed()
        if (keepConnected) {
            reconnectTask = executor.schedule({
                reconnectTask = null
                if (keepConnected && connectionState == StreamSocketState.DISCONNECTED) open()
            }, RECONNECT_DELAY_SECONDS, TimeUnit.SECONDS)
        }
    }

    private fun closed() {
        pingTask?.cancel(false)
        pingTask = null
        setState(StreamSocketState.DISCONNECTED)
    }

    private fun schedulePing() {
        pingTask?.cancel(false)
        pingTask = executor.schedule({
            webSocket?.send(JSONObject().put("event", "ping").toString())
            schedulePing()
        }, PING_INTERVAL_SECONDS, TimeUnit.SECONDS)
    }

    private fun send(event: String, names: List<String>) {
        webSocket?.send(JSONObject().put("event", event).put("streams", JSONArray(names)).toString())
    }

    private fun setState(state: StreamSocketState) {
        if (connectionState == state) return
        connectionState = state
        statusListener?.onStatusChanged(state)
    }

    companion object {
        const val PING_INTERVAL_SECONDS = 20L
        const val RECONNECT_DELAY_SECONDS = 5L
        private const val NORMAL_CLOSURE = 1000

        private val client: OkHttpClient by lazy { OkHttpClient.Builder().addInterceptor(ServerOverrideInterceptor()).build() }
    }
}
