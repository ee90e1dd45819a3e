/*
 * Contract for a tracker that can produce another tracker bound to a coroutine context, a
 * parallelism count and a buffer-overflow policy.
 */
package unnamed;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.coroutines.CoroutineContext;

public interface LimitedParallelismOwner extends ConstraintsTracker {
    ConstraintsTracker withParallelism(CoroutineContext context, int parallelism, BufferOverflow bufferOverflow);
}
