package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** Signals that the app came to the foreground ([started]) or went to the background ([stopped]). */
object AppVisibilityEvents {
    @JvmField
    val started = Signal()

    @JvmField
    val stopped = Signal()

    /** Hands each posted value to the listeners observing it. */
    class Signal {
        private val listeners = CopyOnWriteArrayList<(Unit) -> Unit>()

        fun observe(listener: (Unit) -> Unit) {
            listeners.add(listener)
        }

        fun removeObserver(listener: (Unit) -> Unit) {
            listeners.remove(listener)
        }

        fun post(value: Unit) {
            for (listener in listeners) {
                listener(value)
            }
        }
    }
}
