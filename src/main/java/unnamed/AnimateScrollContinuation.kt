/*
 * Moves a scroll position toward a target offset in repeated passes, sharing mutable holders for
 * the animation, the scroll state and a repeat flag with the callbacks it creates. Each pass
 * measures the signed distance between the target and the current animated value. If scrolling is
 * not finished and the distance is at least the threshold, it scrolls one threshold-sized step,
 * swaps in an advanced animation, animates the rest and then possibly waits. Otherwise it scrolls
 * the whole distance at once and waits. A callback or the wait result can request another pass.
 */
package unnamed

import kotlin.math.roundToInt

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.sign

/**
 * The animation and scroll state are held in Ref holders, so replacements made in invoke and by
 * the callbacks are seen by all of them.
 */
class AnimateScrollContinuation(val targetOffset: AnimatedFloat,
                                val animatable: Ref.ObjectRef<FloatAnimation>,
                                val scrollState: Ref.ObjectRef<ScrollProgress>,
                                val threshold: Float,
                                val scroller: AutoScroller,
                                val pxPerPercent: Float,
                                val config: TimeSource) {

    //region Invocation

    /**
     * Moves toward [targetOffset]. Distances of at least [threshold] are covered in animated steps of
     * [threshold]; smaller ones are scrolled at once. After each step the scroller decides whether
     * another pass is needed.
     */
    suspend operator fun invoke(scope: ScrollByScope) {
        // The flag is a Ref so that ScrollUpdateCallback can request another pass while the
        // animation runs.
        var shouldAnimate = Ref.BooleanRef().also { it.element = true }
        while (shouldAnimate.element) {
            // The flag is cleared at the start of each pass, so the loop stops unless a callback
            // or awaitFlingDelay sets it again.
            shouldAnimate.element = false
            // For example, a target of 120 and a current value of 100 give a delta of 20.
            val delta = targetOffset.value - (animatable.element.valueState.value as Number).toFloat()
            val finished = scrollState.element.finished
            // With a threshold of 8, a delta of 20 takes the stepped path and a delta of 5 falls
            // through to the direct scroll.
            if (!finished && !(abs(delta) < threshold)) {
                // A threshold of 8 and a delta of -20 give a step of -8.
                val clamped = threshold * delta.sign
                scroller.scrollBy(scope, clamped)
                val previous = animatable.element
                // The shared animation is replaced with one whose value has moved by the step, so
                // the duration below is measured from the new position.
                animatable.element = AnimationStateUtils.scaleHeight(
                        previous,
                        (previous.valueState.value as Number).toFloat() + clamped,
                        0.0f,
                        30
                )
                // The remaining distance is divided by pxPerPercent and rounded, so 12 divided by
                // 0.5 gives 24.
                var duration = (
                        abs(targetOffset.value - (animatable.element.valueState.value as Number).toFloat()) / pxPerPercent
                ).roundToInt()
                if (duration > 100) {
                    duration = 100
                }
                val from = animatable.element
                val target = targetOffset.value
                val onScroll = ScrollUpdateCallback(scroller, scrollState, targetOffset, config, shouldAnimate, 1)
                val lastValue = AnimatedFloat()
                lastValue.value = (from.valueState.value as Number).toFloat()
                Animations.animateTo(
                        from,
                        target,
                        DurationSpec(duration, Easings.defaultEasing),
                        true,
                        AnimationFrameCallback(lastValue, scroller, scope, onScroll, 11)
                )
                // Wait for the scroller only if no further pass was requested yet.
                if (!shouldAnimate.element) {
                    // The wait argument shrinks as the duration grows: a duration of 24 gives 26.
                    shouldAnimate.element = AutoScroller.awaitFlingDelay(
                            scroller, scrollState, targetOffset, config, animatable, 50L - duration
                    )
                }
                // This skips the direct scroll below and goes back to the loop check.
                continue
            }
            // This path covers the whole delta in one call and is also taken once the scroll state
            // is finished.
            scroller.scrollBy(scope, delta)
            shouldAnimate.element = AutoScroller.awaitFlingDelay(
                    scroller, scrollState, targetOffset, config, animatable, 50L
            )
        }
    }

    //endregion
}
