/*
 * A callable that runs one of three transition tasks chosen by kind. Kind 0 begins a transition on
 * the container. Kind 1 either completes outgoing animations at once or animates back to the
 * start. Any other value detaches an attach-state listener and drops a tag from the view's holder.
 * Owner, container and payload are cast on every invoke to the types the chosen kind needs, so a
 * mismatched combination throws a ClassCastException.
 */
package unnamed

import android.util.Log
import android.view.ViewGroup

class FragmentTransitionAction(
    val owner: Any?,
    val container: Any?,
    val payload: Any?,
    val kind: Int
) : () -> Unit {

    /**
     * Argument order differs from the primary constructor: payload comes before container, and
     * kind is always 1.
     */
    constructor(owner: androidx.fragment.app.g?, payload: Any?, container: ViewGroup?) : this(owner, container, payload, 1) {
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                (owner as androidx.fragment.app.g).f.beginTransition(
                    container as ViewGroup,
                    payload
                )
                return
            }

            1 -> {
                val outgoing = (owner as androidx.fragment.app.g).c
                val executor = (owner as androidx.fragment.app.g).f
                // Because run is inline, the return inside it leaves invoke as soon as a
                // non-seeking entry is found. If there is none, control falls through to the
                // animate-to-start path.
                run {
                    if (outgoing.isNotEmpty()) {
                        val size = outgoing.size
                        var index = 0
                        while (index < size) {
                            // Any entry that is not seeking forces an immediate completion
                            if (!(outgoing[index] as TransitionEntry).operation.isSeeking) {
                                if (androidx.fragment.app.y.K(2)) {
                                    Log.v(
                                        "FragmentManager",
                                        "Completing animating immediately"
                                    )
                                }
                                // A fresh signal is handed to the scheduler and then signalled
                                // right after scheduling, before invoke returns.
                                val fr = CancellationSignal2()
                                val closionAction = TaskRunnable(owner, 8)
                                executor.scheduleAnimationForFragment(
                                    (outgoing[0] as TransitionEntry).operation.fragment,
                                    payload,
                                    fr,
                                    closionAction
                                )
                                fr.signal()
                                return
                            }
                            ++index
                        }
                    }
                }
                if (androidx.fragment.app.y.K(2)) {
                    Log.v("FragmentManager", "Animating to start")
                }
                val animator = (owner as androidx.fragment.app.g).q
                val viewGroup = container as ViewGroup
                val closionAction = DispatchTask2(23, owner, viewGroup)
                // The animator must be non-null here, because the !! throws a NullPointerException
                // otherwise.
                executor.setSignalCancel(animator!!, closionAction)
                return
            }

            else -> {
                // Removes both the listener from the view and the payload tag from the view's
                // holder, so the two are undone in the same call.
                val view = owner as AttachedView
                val listener = container as AttachStateListener
                view.removeOnAttachStateChangeListener(listener)
                ViewTreeHolder.forView(
                    view
                ).tags.remove(payload as TransitionTag)
            }
        }
    }
}
