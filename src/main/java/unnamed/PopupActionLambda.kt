/*
 * Dispatches a popup callback by kind. 0 applies a snapshot of the given placement, and 1 stores a
 * new content size and lays out again. Any other kind runs the given action on the popup's handler
 * thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class PopupActionLambda(
    val popup: PopupView, val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val copy = (it as PopupPlacement).snapshot()
                popup.applyPlacement(copy)
            }
            1 -> {
                val l = (it as PopupContentSize).packedSize
                popup.popupContentSize = PopupContentSize(l)
                popup.updateLayout()
            }

            else -> {
                val action = it as Function0<Unit>
                val handler: Handler? = popup.handler
                // Runs inline on the handler's own looper and otherwise posts. The action is
                // dropped if the popup has no handler, unless the current thread also lacks a
                // looper, since null equals null and the action then runs inline.
                if (handler?.looper == Looper.myLooper()) {
                    action.invoke()
                } else {
                    val handler2: Handler? = popup.handler
                    if (handler2 != null) {
                        handler2.post { action.invoke() }
                    }
                }
            }
        }
    }
}
