/*
 * Passes frames and frame events tagged "NORMAL" on to subclasses and drops all others. A plain
 * frame goes to onFrame, while an event goes through buildMessage and any resulting Operation is
 * emitted to the sink. registerListener and close add this object to and remove it from the
 * owner's registry, which needs the owner to be a ListenerHost.
 */
package unnamed

import java.io.Closeable

abstract class BaseSocketListener(owner: SocketConfig, sink: StreamConfig) : FrameListener, ListenerRegistration,
    Closeable {
    val owner: SocketConfig = owner
    val sink: StreamConfig

    init {
        this.sink = sink
    }

    override fun handleFrame(ay: PreferenceWriter, s: String) {
        if (s == "NORMAL") {
            onFrame(ay)
        }
    }

    abstract fun onFrame(ay: PreferenceWriter)

    override fun onFrameReceived(ey: FrameEvent, s: String) {
        if (s == "NORMAL") {
            val ay = ey.source
            val kr: Operation? = buildMessage(ay, ey.name, ey.state, ey.extra)
            // A null result means the event produces no message.
            if (kr != null) {
                Operations.emit(sink, kr)
            }
        }
    }

    abstract fun buildMessage(ay: PreferenceWriter, name: String?, s: String?, obj: Any?): Operation?

    override fun close() {
        (owner as ListenerHost).registry.unregister(this)
    }

    override fun registerListener() {
        (owner as ListenerHost).registry.register(this)
    }
}
