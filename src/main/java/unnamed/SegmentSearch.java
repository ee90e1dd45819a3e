/*
 * Walks a lock-free chain of segments to the first live one whose id is at or past a target. It
 * appends new segments through a compare-and-set on each segment's next reference and stops at a
 * closed marker.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class SegmentSearch {

    public static final Keyer closed = new Keyer("CLOSED", 3);

    public static final Object findSegment(
            ObserverDelegate currentSegment,
            long toSegmentId,
            Function2<? super Long, ? super ObserverDelegate, ? extends ObserverDelegate> createNewSegment
    ) {
        do {
            // For example, starting at id 3 with target 5, segments 4 and 5 are created if missing
            // and segment 5 is returned, unless it has been removed.
            if (currentSegment.id >= toSegmentId && !currentSegment.isRemoved()) {
                return currentSegment;
            }

            Object nextOrClosed = SegmentRef.nextUpdater.get(currentSegment);
            if(nextOrClosed == closed){
                return closed;
            }
            ObserverDelegate next = (ObserverDelegate) nextOrClosed;
            if (next == null) {
                next = (ObserverDelegate) createNewSegment.invoke(Long.valueOf(currentSegment.id + 1), currentSegment);
                boolean linked = false;
                // retry the link while no other segment has been set in the meantime
                do {
                    // A segment created for a lost race is dropped, and the winner is read on the
                    // next pass.
                    if (SegmentRef.nextUpdater.compareAndSet(currentSegment, null, next)) {
                        if (currentSegment.isRemoved()) {
                            currentSegment.remove();
                        }
                        linked = true;
                        break;
                    }
                } while (SegmentRef.nextUpdater.get(currentSegment) == null);
                if (!linked) {
                    // another segment was linked; read it again from the current one
                    continue;
                }
            }
            currentSegment = next;
        } while (true);
    }
}
