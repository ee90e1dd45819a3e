package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Moves animatable to targetValue when run in a coroutine: it does nothing if the two already
 * match, jumps straight there when animated is false, and otherwise animates with a start event
 * chosen from the current value.
 */
class SizeAnimationLambda(
    val animatable: AnimatableValue2,
    val targetValue: Float,
    val animated: Boolean,
    val bounds: AnimationBounds,
    val targetEvent: InteractionEvent,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val current = (animatable.valueState.value as DimensionUtils2).value
        if (!DimensionUtils2.areEqual(current, targetValue)) {
            if (!animated) {
                animatable.snapTo(DimensionUtils2(targetValue))
            } else {
                val start = (animatable.valueState.value as DimensionUtils2).value
                var startEvent: InteractionEvent? = null
                // A start of 0 gives TimeValue(0), a start equal to bounds.level gives
                // MatchedLevelEvent, and any other start passes null.
                if (DimensionUtils2.areEqual(start, 0.0f)) {
                    startEvent = TimeValue(0L)
                } else if (DimensionUtils2.areEqual(start, bounds.level)) {
                    startEvent = MatchedLevelEvent()
                } else if (DimensionUtils2.areEqual(start, 0.0f)) {
                    startEvent = ResetEvent()
                }
                AnimationRunner.animateTo(animatable, targetValue, startEvent, targetEvent)
            }
        }
    }
}
