/*
 * Handles the end of a scroll gesture by merging scroll deltas, animating the scroll and then
 * launching a fling. performFling feeds the incoming event, plus any events queued in flingDecay,
 * into the two per-axis velocity trackers. It merges these events into one delta, converts it
 * through axis.toDp then axis.toPx, and stops if the result is near zero. Otherwise it suspends in
 * animateScroll, with flinging set to true for that time. It then takes a packed velocity from the
 * trackers, or a fallback derived from the scrolled amount, and launches NestedFlingLambda on the
 * scope of the nested-scroll dispatcher without waiting for it.
 */
package unnamed

import kotlinx.coroutines.Job
import androidx.compose.ui.unit.Density

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Collects scroll deltas, tracks their velocity per axis and runs the resulting scroll followed by a fling.
 */
class NestedFlingController(
    val scrollAxis: TimeSource,
    val density: AlertDialogBuilder,
    val nestedScrollHolder: NestedScrollHolder,
    var onFling: Density
) {

    var scope: Job? = null
    /**
     * Set to true only while animateScroll's runScrollScope is running, and reset to false when it
     * returns normally.
     */
    var flinging = false
    /**
     * Created with Int.MAX_VALUE capacity; performFling drains whatever is queued here through
     * combineVelocities.
     */
    val flingDecay = createChannel<Velocity2D>(Int.MAX_VALUE)
    /**
     * first and second are cast to AxisVelocityTracker; first receives the high 32 bits of each
     * packed delta and second the low 32 bits.
     */
    val velocityTrackers = BackendFactoryRegistry(7)

    suspend fun performFling(
        axis: TimeSource,
        event: Velocity2D,
        density: Float,
        velocityLimit: Float
    ) {
        // Held in a Ref so that AnimateScrollContinuation and awaitFlingDelay can replace the
        // event being animated.
        val current = Ref.ObjectRef<Velocity2D>()
        current.element = event
        // The triggering event is recorded before the queue is drained, so it counts even when
        // nothing is pending.
        updateVelocityTrackers(event)
        val pending = combineVelocities(flingDecay)
        if (pending != null) {
            // Pending events are tracked as one merged sample and then folded into the current
            // event.
            updateVelocityTrackers(pending)
            current.element = current.element.combine(pending)
        }
        val scrollAmount = AnimatedFloat()
        // Both the near-zero check and the animation use this converted value, not the raw packed
        // delta.
        scrollAmount.value = axis.toPx(axis.toDp(current.element.delta))

        // When the amount is near zero, no animation runs and no fling is launched.
        if (isNearZero(scrollAmount.value)) {
            return
        }
        val singleSpring = Ref.ObjectRef<Any?>()
        // Starts from createSpring(0f); awaitFlingDelay resets it the same way whenever a new
        // event arrives.
        singleSpring.element = createSpring(0f)
        val animation = AnimateScrollContinuation(
            scrollAmount,
            singleSpring,
            current,
            density,
            this,
            velocityLimit,
            axis,
            null
        )
        // Suspends until the scroll animation finishes, so the velocity below is read after every
        // tracked sample.
        animateScroll(axis, animation)

        var velocity = packVelocity(
            (velocityTrackers.first as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE),
            (velocityTrackers.second as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE)
        )
        if (velocity == 0L) {
            // No tracked velocity: derive one from the scrolled amount along the scroll orientation
            val min = kotlin.math.min(Math.abs(scrollAmount.value) / 100f, velocityLimit)
            val fallback = axis.applyDirection(Math.signum(scrollAmount.value)) * min * 1000f
            // A zero fallback gives 0L; otherwise the value goes on x for horizontal orientation
            // and on y for any other.
            velocity = if (fallback == 0f) {
                0L
            } else if (axis.orientation == ScrollOrientation.Horizontal) {
                packVelocity(fallback, 0f)
            } else {
                packVelocity(0f, fallback)
            }
        }

        val owner = nestedScrollHolder.owner as ScrollDispatchNode
        // If the provider yields null, Logger4.error is called with the message about attaching
        // the dispatcher.
        val launchScope = (owner.dispatcher.scopeProvider as Function0<*>).invoke() as CoroutineScope?
            ?: Logger4.error("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        // The fling runs in its own coroutine, so performFling returns without awaiting it.
        launchScope.launch(block = NestedFlingLambda(owner, velocity, null, 2))
    }

    suspend fun awaitFlingDelay(
        current: Ref.ObjectRef<Velocity2D>,
        scrollAmount: AnimatedFloat,
        axis: TimeSource,
        animationRef: Ref.ObjectRef<Any?>,
        timeoutMillis: Long
    ): Boolean {
        // A negative timeout returns false at once, without waiting for another event.
        if (timeoutMillis < 0) return false
        // A timeout yields null, which returns false and leaves current, scrollAmount and the
        // spring unchanged.
        val next =
            withTimeoutOrNull(timeoutMillis, ViewTypeCoroutine(this, null)) as Velocity2D? ?: return false
        // The new event supplies delta and time, but the flag is carried over from the event it
        // replaces.
        val flag = current.element.flag
        current.element = Velocity2D(next.delta, next.timeMillis, flag)
        scrollAmount.value = axis.toPx(axis.toDp(next.delta))
        animationRef.element = createSpring(0f)
        updateVelocityTrackers(next)
        // True tells the caller there is a non-negligible amount left to continue animating.
        return !isNearZero(scrollAmount.value)
    }

    /**
     * Merges all deltas produced from [channel] into one, or returns null when there are none.
     */
    fun combineVelocities(channel: BufferedChannel): Velocity2D? {
        var combined: Velocity2D? = null
        val iterator = buildIterator(JobCanceledException(ResultRetriever(channel, 27), null, 2))
        // The fold runs in channel order, so each later event is merged into the result of the
        // earlier ones.
        while (iterator.hasNext()) {
            var next = iterator.next() as Velocity2D
            if (combined != null) {
                next = combined.combine(next)
            }
            combined = next
        }
        return combined
    }

    suspend fun animateScroll(axis: TimeSource, animation: AnimateScrollContinuation) {
        flinging = true
        runScrollScope(ScrollBlockLambda(axis, animation, null, 9))
        flinging = false
    }

    fun calculateScrollDelta(
        model: EnhancedToggleableModel,
        delta: Float
    ): Float {
        val axis = scrollAxis
        // Uses the scrollAxis field, not an axis parameter, to apply direction and build the
        // offset passed to consume with 1.
        val offset = axis.toOffset(axis.applyDirection(delta))
        val target = model.axis
        return axis.toPx(axis.toDp(target.consume(target.scrollScope, offset, 1)))
    }

    fun updateVelocityTrackers(event: Velocity2D) {
        // Each tracker sample shares the event's time; the Long delta carries two float bit
        // patterns, high word first.
        val time = event.timeMillis
        val delta = event.delta
        (velocityTrackers.first as AxisVelocityTracker).add(Float.fromBits((delta shr 32).toInt()), time)
        (velocityTrackers.second as AxisVelocityTracker).add(Float.fromBits((delta and 0xFFFFFFFFL).toInt()), time)
    }
}
