/*
 * One lambda class whose index picks one of three transition values for a TransitionPhase. Index 0
 * always yields a PopupContentSize of duration, and index 1 always yields PackedValue(0L),
 * whatever the phase. Other indexes yield a slide offset: the enter slide for PreEnter, zero for
 * Visible and the exit slide for PostExit.
 */
package unnamed

import kotlin.jvm.functions.Function1

class TransitionSpecLambda(
    val owner: TransitionModifier,
    val duration: Long,
    val index: Int
) : Function1<Any?, Any?> {

    /**
     * Every branch casts p to TransitionPhase, so any other argument throws ClassCastException.
     */
    override fun invoke(p: Any?): Any? {
        when(index) {
            0 -> {
                when (p as TransitionPhase) {
                    TransitionPhase.PreEnter -> {
                    }
                    TransitionPhase.Visible -> {
                    }
                    TransitionPhase.PostExit -> {
                        val currentTargetSize =
                            (owner.layoutInfo as ValueHolder3).source
                    }
                }
                return PopupContentSize(duration)
            }
            1 -> {
                val state = p as TransitionPhase
                if (owner.lastState != null && owner.currentState != null && owner.lastState != owner.currentState) {
                    when (state) {
                        TransitionPhase.PreEnter -> {
                        }
                        TransitionPhase.Visible -> {
                        }
                        TransitionPhase.PostExit -> {
                            val currentTargetSize =
                                (owner.layoutInfo as ValueHolder3).source
                        }
                    }
                }
                return PackedValue(0L)
            }
            else -> {
                val state = p as TransitionPhase
                // Both offsets are computed before the phase is checked. Each calls its slide
                // function with a PopupContentSize of duration and unpacks the PackedValue result.
                val slideIn = (owner.enterExitData as EnterSpec).data.slideSpec.let {
                    // With no slide spec the offset is 0; for example, PreEnter with no enter
                    // slide returns PackedValue(0L).
                    if (it == null) {
                        0L
                    } else {
                        (it.slide.invoke(
                            PopupContentSize(duration)
                        ) as PackedValue).packedValue
                    }
                }
                // The exit slide comes from layoutInfo's source, while the enter slide comes from
                // enterExitData.
                val slideOut = (owner.layoutInfo as ValueHolder3).source.slideSpec.let {
                    if (it == null) {
                        0L
                    } else {
                        (it.slide.invoke(
                            PopupContentSize(duration)
                        ) as PackedValue).packedValue
                    }
                }
                return PackedValue(
                    when (state) {
                        TransitionPhase.PreEnter -> {
                            slideIn
                        }
                        TransitionPhase.Visible -> {
                            0L
                        }
                        TransitionPhase.PostExit -> {
                            slideOut
                        }
                    }
                )
            }
        }
    }
}
