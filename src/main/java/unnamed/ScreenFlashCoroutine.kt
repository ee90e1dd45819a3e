/*
 * Runs one of four suspend jobs, chosen by mode, with the single Long doing a different job in
 * each. In mode 0 it delays a guarded camera restart, in mode 1 it bounds a wait for a screen
 * flash listener, in mode 2 it is a packed position to animate to, and otherwise it is a pointer
 * timeout. The two constructors differ only in argument order.
 */
package unnamed

import android.util.Log

import kotlin.coroutines.resumeWithException

class ScreenFlashCoroutine(private val delayMs: Long, private val target: Any, private val mode: Int) {
    constructor(target: Any, delayMs: Long, mode: Int) : this(delayMs, target, mode)

    suspend fun run() {
        when (mode) {
            0 -> {
                // The delay runs before the lock is taken, so the lock is never held while the
                // coroutine is suspended.
                Delay2.waitMillis(delayMs)
                val executor = target as RestartableCamera
                synchronized(executor.lock) {
                    // The closed check, the state check and the reset, detach and start sequence
                    // all run while holding executor.lock.
                    if (!executor.isClosed()) {
                        if (executor.state != CameraState.CLOSING && executor.state != CameraState.CLOSED) {
                            Log.d("CXCP", "Restarting $executor...")
                            executor.controller.reset()
                            RestartableCamera.detach(executor)
                            executor.start()
                        }
                    }
                }
            }
            1 -> {
                val timeout = delayMs
                if (CameraLog.isDebugEnabled("CXCP")) {
                    Log.d("CXCP", "applyScreenFlash: Waiting for ScreenFlashListener to be completed")
                }
                val listener = target as ConditionListener
                // A timeout only logs a warning; run still returns normally whether or not the
                // listener completed.
                val completed = ScreenFlashWaiter.awaitCompletion(listener, timeout)
                if (completed) {
                    if (CameraLog.isDebugEnabled("CXCP")) {
                        Log.d("CXCP", "applyScreenFlash: ScreenFlashListener completed")
                    }
                } else if (CameraLog.isWarnEnabled()) {
                    Log.w("CXCP", "applyScreenFlash: ScreenFlashListener completion timed out after $timeout ms")
                }
            }
            2 -> {
                val ctr = target as OffsetAnimatable
                ctr.animateTo(PackedPosition(delayMs), AnimationSpecs.defaultSpring)
            }
            else -> {
                val only = delayMs
                // The wait is split so that the total equals only; for example, 100 waits 92 and
                // then 8.
                Delay2.waitMillis(only - 8L)
                Delay2.waitMillis(8L)
                val scope = target as DensityDelegate
                // If no awaiter is pending, nothing is resumed; otherwise it fails with a timeout
                // exception that carries the duration.
                scope.pendingAwaiter?.resumeWithException(PointerTimeoutException(only))
            }
        }
    }
}
