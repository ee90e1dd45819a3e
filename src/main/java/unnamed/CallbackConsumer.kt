/*
 * Acts on each accepted value according to the mode fixed at construction. Modes 0 and 1 start or
 * pause a view's player, but only once that player is initialized. Any other mode fans a result
 * out to the registered listeners, each on its own executor.
 */
package unnamed

import java.util.concurrent.Executor

class CallbackConsumer(
        private val _this: Any,
        private val _x: Int
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (_x) {
            0 -> {
                val view = _this as ConsentVideoView
                if (view.playerInitialized) {
                    view.player.setPlaying(true)
                }
            }
            1 -> {
                val view = _this as ConsentVideoView
                if (view.playerInitialized) {
                    view.player.setPlaying(false)
                }
            }
            else -> {
                val holder = _this as MultiTypeHolder
                val res = value as ResultHolder
                val listeners = holder.second as HashMap<*, *>
                // The copy is taken under the map's lock, so listeners can be added or removed
                // while the dispatch loop runs.
                val handlers = synchronized(listeners) {
                    HashMap<Any?, Any?>(listeners)
                }
                for (handler in handlers.entries) {
                    (handler.value as Executor).execute(DispatchTask(20, handler, res))
                }
            }
        }
    }
}
