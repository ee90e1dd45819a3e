/*
 * Runs one of several short suspend tasks, picked by the integer `kind` given at construction, on
 * a `receiver` that each branch casts to the type it needs. Kinds 0 to 2 wait a fixed delay and
 * then change a view: a container height, an order-book icon, or a slider label. Kind 3 runs a
 * task, kind 4 closes camera resources, and kind 5 runs a key lookup and returns its result. Any
 * other kind waits one second and then may fire an idle callback.
 */
package unnamed

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.views.custom.TradeSlider
import com.taldaria.wazirx.views.exchange.spot.trade.TradeOrderBook
import com.taldaria.wazirx.views.exchange.spot.trade.TradeScreenView
import java.util.concurrent.ExecutorService

/**
 * `receiver` must match the type that `kind` expects, or the cast in `invoke` throws
 * ClassCastException.
 */
class BackgroundTaskCoroutine(
    private val receiver: Any?,
    private val kind: Int
) : suspend (TaskScope) -> Any? {

    /**
     * Fixing kind 4 routes `invoke` to `closeCameraResources`.
     */
    constructor(camera: CameraHandle) : this(camera, 4)

    override suspend fun invoke(scope: TaskScope): Any? {
        return when (this.kind) {
            0 -> {
                val view = receiver as TradeScreenView
                Suspensions.delayMillis(50L)
                // The content height is read only after the 50 ms delay, and the params are
                // assigned back so the new height takes effect.
                val params = (view.binding.container as ConstraintLayout).layoutParams
                params.height = (view.binding.content as ConstraintLayout).height
                (view.binding.container as ConstraintLayout).layoutParams = params
                Unit
            }
            1 -> {
                val view = receiver as TradeOrderBook
                Suspensions.delayMillis(100L)
                ImageBinder.bindIcon(view.binding.viewModeIcon, view.viewMode.icon(), null)
                Unit
            }
            2 -> {
                Suspensions.delayMillis(500L)
                ((receiver as TradeSlider).binding.valueLabel as TextView).visibility = View.INVISIBLE
                Unit
            }
            3 -> {
                (receiver as SuspendTask).execute()
                Unit
            }
            4 -> closeCameraResources()
            5 -> {
                val items = receiver as List<RecordRef>
                // Each record's key is encoded, and the request gets its own ArrayList copy of the
                // keys.
                val keys = items.map { Keys.encode(it.key()) }
                val request = LookupRequest(ArrayList(keys), false, LookupDefaults.options())
                // The lookup's return value becomes the result of this coroutine.
                Lookups.execute(request)
            }
            else -> {
                Suspensions.delayMillis(1000L)
                val cachedView = receiver as IdleTracker
                // The closed flag and the active count are read and updated under one lock, so at
                // most one caller marks the tracker closed. The callback then runs outside the
                // lock.
                synchronized(cachedView.lock) {
                    if (cachedView.closed || cachedView.activeCount != 0) {
                        // The tracker is already closed or still in use, so the callback is
                        // skipped.
                        return Unit
                    }
                    cachedView.pendingJob = null
                    cachedView.closed = true
                }
                ((receiver as IdleTracker).onIdle as IdleCallback).invoke()
                Unit
            }
        }
    }

    /**
     * Shuts down the config's executor if the config owns it, then stops the surface manager and
     * suspends until that stop completes.
     */
    private suspend fun closeCameraResources(): Any? {
        val camera = receiver as CameraHandle
        if (CameraLogLevels.isDebugEnabled("CXCP")) {
            Log.d("CXCP", "Closing " + camera)
        }

        val config = camera.config
        if (config.executorOwned.get()) {
            val executor = config.executor()
            // An AutoCloseable executor is closed directly. Otherwise it must be an
            // ExecutorService, or `failUnexpectedType` is called and null is returned.
            if (executor is AutoCloseable) {
                executor.close()
            } else {
                if ((executor as Any) !is ExecutorService) {
                    SwitchFunction.failUnexpectedType()
                    return null
                }
                ExecutorCloser.shutdownAndWait(executor as ExecutorService)
            }
        }

        val surfaceManager = camera.surfaceManagerLazy.value as SurfaceSessionManager
        // A second caller finds the existing stop signal and reuses it, so the manager is stopped
        // only once and every caller waits on the same signal.
        val stopSignal = synchronized(surfaceManager.lock) {
            val current = surfaceManager.stopSignal
            if (current != null) {
                if (CameraLogLevels.isWarnEnabled()) {
                    Log.w("CXCP", "UseCaseSurfaceManager is already stopping!")
                }
                current
            } else {
                // A new stop first cancels setup, resets the tracked surfaces and clears the
                // active config, and only then calls `stopInternal`.
                surfaceManager.setupJob?.cancel(null)
                surfaceManager.surfaceTracker.reset()
                surfaceManager.activeConfig = null
                val signal = StopSignal()
                surfaceManager.stopSignal = signal
                surfaceManager.stopInternal()
                signal
            }
        }
        // Suspends until the signal completes.
        stopSignal.await()
        return Unit
    }
}
