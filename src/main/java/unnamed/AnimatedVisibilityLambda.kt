/*
 * Returns one of two fade values, chosen by kind: the animation spec for a transition segment, or
 * the target alpha for an enter/exit state. Both branches read the fade held by the enter or exit
 * holder. When that fade is absent, they fall back to the default spec or to full opacity.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Shared fade lambda: kind 0 picks the animation spec for a transition segment,
 * any other kind maps an [EnterExitState] to its target alpha.
 */
class AnimatedVisibilityLambda(
    private val enter: EnterTransitionBase,
    private val exit: ExitTransitionBase,
    private val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val segment = p1 as TransitionSegment
                // Only the PreEnter→Visible and Visible→PostExit segments use the fade's own spec.
                // Any other pair, such as Visible→PreEnter, gets the default.
                if (segment.isTransition(EnterExitState.PreEnter, EnterExitState.Visible)) {
                    val fade = (enter as EnterTransitionHolder).data.fade
                    if (fade != null) fade.animationSpec else SpecDefaults.defaultSpec
                } else if (segment.isTransition(EnterExitState.Visible, EnterExitState.PostExit)) {
                    val fade = (exit as ExitTransitionHolder).data.fade
                    if (fade != null) fade.animationSpec else SpecDefaults.defaultSpec
                } else {
                    SpecDefaults.defaultSpec
                }
            }

            else -> {
                when (p1 as EnterExitState) {
                    EnterExitState.Visible -> 1.0f
                    // Without a fade, the start or end state stays at 1.0, so that side of the
                    // transition shows no alpha change.
                    EnterExitState.PreEnter -> if ((enter as EnterTransitionHolder).data.fade != null) 0.0f else 1.0f
                    EnterExitState.PostExit -> if ((exit as ExitTransitionHolder).data.fade != null) 0.0f else 1.0f
                }
            }
        }
    }
}
