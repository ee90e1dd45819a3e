package unnamed

import kotlin.jvm.internal.Lambda

class ClampedOffsetLambda(
    @JvmField val predicate: Function1<Any?, Boolean>,
    @JvmField val stateHolder: Observers,
) : Lambda<Any>(3), Function3<Any, Any?, Any, Any> {
    override fun invoke(
        target: Any,
        obj: Any?,
        offsetFunction: Any
    ): Any {
        val obj2 = target as Density2
        val fc = (obj as MeasurableNode).measure((offsetFunction as FormResult).value)
        // Width and height packed into one long; zero while looking ahead when the predicate rejects the state
        val j =
            if (obj2.isLookingAhead && !this.predicate(this.stateHolder.currentState.value)) 0L
            else (fc.width.toLong() shl 32) or (fc.height.toLong() and 0xffffffffL)
        // Unpacks the packed pair. Width 100 and height 50 round-trip as 100 and 50, while the
        // zero case passes 0 by 0.
        return ColorUtils.measureChildren(obj2, (j shr 32).toInt(), (j and 0xffffffffL).toInt(), PlaceAction(fc, 2))
    }
}
