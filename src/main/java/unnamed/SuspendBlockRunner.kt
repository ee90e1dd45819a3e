/*
 * Runs one of three pointer-input loops in a DensityDelegate scope, chosen by mode, with payload
 * acting as callback or state. One mode reports a single press position, one streams an activity
 * flag forever, and the last follows one pointer until every pointer is released.
 */
package unnamed

class SuspendBlockRunner(private val payload: Any, private val mode: Int) {

    suspend fun run(scope: DensityDelegate) {
        when (mode) {
            0 -> {
                // The down event is consumed before its position is reported, and the matching
                // release is consumed only if one arrives.
                val tap = SlopRegionDetector.awaitDown(scope)
                tap.consume()
                val counter = payload as (PackedPosition) -> Unit
                counter(PackedPosition(tap.position))
                PointerGestures.waitForRelease(scope, PointerPass.Main)?.consume()
            }
            1 -> {
                while (true) {
                    // The loop never returns and ends only by cancellation or an exception.
                    val event = scope.awaitEvent(PointerPass.Initial)
                    (payload as (Boolean) -> Unit)(!PointerEventState.isActive(event))
                }
            }
            else -> {
                val s = payload as DragTracker
                val initial = PointerGestures.awaitFirstPress(scope)
                s.pointerId = initial.id
                s.lastPosition = initial.position
                while (true) {
                    val event = PointerEventHelpers.awaitNextEvent(scope)
                    val pressed = event.changes.filter { it.pressed }
                    // The tracked pointer is kept when possible; if finger 1 lifts while finger 2
                    // stays down, tracking moves to finger 2.
                    var match: PointerChange? =
                        pressed.firstOrNull { PointerIdUtils.areEqual(it.id, s.pointerId) }
                    if (match == null) {
                        match = pressed.firstOrNull()
                    }
                    match?.let {
                        s.pointerId = it.id
                        s.lastPosition = it.position
                    }
                    if (pressed.isEmpty()) {
                        // -1 marks that no pointer is being tracked.
                        s.pointerId = -1L
                        return
                    }
                }
            }
        }
    }
}
