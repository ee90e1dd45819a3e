package unnamed

/**
 * A subscription to one socket stream, picked by [kind]: the user's private streams (wallets,
 * spot and futures orders, futures positions and balance, favourites) and the public ticker
 * streams the portfolio and the futures screens follow. While it is started, every update of
 * the stream is handed to the handlers its owner set ([task], [listener], [messageListener],
 * [callback], [connection]): a StreamConfig or SocketMessageListener gets the update's text, a
 * function of one argument is called with it. Starting subscribes on the stream's socket (which
 * registers the handlers with it); [restart] subscribes again after a [cancel].
 *
 * Stream names (see [getStreamName]) follow the stream server's "name" convention; the user
 * streams are keyed by the session on the server side.
 */
open class CancelableLoader(@JvmField val kind: Int) : SocketStreamSubscription(), StreamConfig {

    constructor(handler: Any?, kind: Int) : this(kind) {
        task = handler
    }

    /** The update handler given at construction (a stream message handler or a screen's callback). */
    @JvmField
    var task: Any? = null

    @JvmField
    var listener: Any? = null

    @JvmField
    var messageListener: SocketMessageListener? = null

    @JvmField
    var callback: Any? = null

    @JvmField
    var connection: StreamConfig? = null

    /** What the owner's attach step got back from the socket, if anything. */
    @JvmField
    var subscription: Any? = null

    /** Whether the subscription is on (between start and cancel). */
    @Volatile
    var isActive: Boolean = false
        private set

    init {
        config = this
    }

    override fun onMessage(message: String?) {
        for (handler in arrayOf(task, listener, messageListener, callback, connection)) {
            deliver(handler, message)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(handler: Any?, message: String?) {
        when (handler) {
            null, this -> Unit
            is StreamConfig -> handler.onMessage(message)
            is SocketMessageListener -> handler.onMessage(message)
            is Function1<*, *> -> (handler as (Any?) -> Any?).invoke(message)
        }
    }

    /** The futures streams live on the futures socket, every other one on the spot stream socket. */
    override fun getStreamEngine(): StreamSocket? {
        var manager = WebSocketManager.instance
        if (manager == null) {
            manager = WebSocketManager()
            WebSocketManager.instance = manager
        }
        return if (isFuturesStream()) {
            if (manager.futuresSocket == null) manager.connectFutures()
            manager.futuresSocket
        } else {
            if (manager.streamSocket == null) manager.connectInternal()
            manager.streamSocket
        }
    }

    private fun isFuturesStream(): Boolean = kind == 0 || kind == 1 || kind == 2 || kind == 4 || kind == 7

    override fun getStreamName(): String = when (kind) {
        0 -> "futuresPositionUpdate"
        1 -> "futuresOrderUpdate"
        2 -> "!ticker@arr"
        4 -> "futuresBalanceUpdate"
        5 -> "!ticker@arr"
        7 -> "futuresTradeUpdate"
        8 -> "orderUpdate"
        10 -> "favoriteMarketsUpdate"
        else -> "outboundAccountPosition"
    }

    override fun start() {
        isActive = true
        super.start()
    }

    /** Starts the subscription; [attach] is the owner's hook, which the socket's subscribe covers. */
    fun start(attach: Any?) {
        start()
    }

    /** Same as [start] (the name the session and repositories use). */
    fun schedule(attach: Any? = null) = start(attach)

    /** Same as [start]. */
    fun run(attach: Any?) = start(attach)

    override fun dispose() {
        isActive = false
        super.dispose()
    }

    /** Subscribes again: a running subscription is stopped first. */
    fun restart() {
        if (isActive) dispose()
        start()
    }
}
