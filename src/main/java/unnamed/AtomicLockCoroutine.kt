package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

// Registers a lock handle for the calling job, then runs the block on the receiver while holding the manager's lock
suspend fun <T, R, V> atomicLockCoroutine(
    data: T,
    manager: AtomicLockManager<T>,
    receiver: R,
    block: suspend R.() -> V
): V = coroutineScope {
    val job = coroutineContext[Job]!!

    val lock = LockHandle(data, job)

    manager.registerLock(lock)

    manager.lockFlow.lock()
    try {
        try {
            receiver.block()
        } finally {
            // Clear the handle only while it is still ours; a handle set by someone else is left in place.
            while (!manager.lock.compareAndSet(lock, null) &&
                manager.lock.get() == lock
            ) {
                // Spin
            }
        }
    } finally {
        manager.lockFlow.unlock(null)
    }
}
