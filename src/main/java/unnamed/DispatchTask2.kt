/*
 * Runs one deferred action, chosen by an integer code, against a target and an argument fixed at
 * construction. Each run casts both objects to the types its branch expects and performs the
 * action, so a code paired with objects of other types throws ClassCastException. The branches
 * cover view updates such as text, card and image heights and video player setup, settings writes,
 * listener notification, surface and renderer wiring, thread setup and teardown. Longer branches
 * move into private helpers that read the same two fields. Any code without its own branch,
 * including 9, calls the target as a Callable and reports the outcome to the argument's future.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.media3.ui.PlayerView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

import com.taldaria.wazirx.models.Video
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase

import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicMarkableReference

import org.json.JSONObject

/**
 * Runs one of several small deferred tasks, chosen by [opcode], on [target] and [argument].
 */
class DispatchTask2(i: Int, b: Any?, c: Any?) : Runnable {
    /**
     * Selects the branch in run; target and argument are untyped and only get their real types
     * from that branch's casts.
     */
    val opcode = i
    val target = b
    val argument = c

    /**
     * Fixes the code at 22, so this view and rect reach the branch that passes them to qu4.j.
     */
    constructor(qu: qu4, b: View, c: Rect) : this(22, b, c)

    override fun run() {
        try {
            when (opcode) {
                0 -> {
                    val b = target as ConfigSource2
                    val c = argument as RequestFlag
                    b.getController().submit(c)
                    return
                }
                1 -> {
                    target as SubscriptionHolder
                    val c = argument as Subscriber
                    synchronized(target.lock) {
                        // The release only happens when a subscriber was really removed and the
                        // set is now empty; removing an absent subscriber, or leaving others
                        // behind, changes nothing.
                        if (target.subscribers.remove(c) && target.subscribers.isEmpty()) {
                            target.releaseCompleter.complete(null)
                            target.releaseCompleter = null
                            target.releaseFuture = null
                        }
                    }
                    return
                }
                2 ->  {
                    target as ValueConsumer
                    argument as ValueWrapper
                    target.accept(argument)
                    return
                }
                3 -> {
                    target as WorkerBinding
                    argument as ResultEmitter
                    releaseResources(target, argument)
                    return
                }
                4 -> {
                    syncResults()
                    return
                }
                5 -> {
                    val b = target as cjd
                    val c = argument as UUID
                    kdf.a(b, c.toString())
                    return
                }
                6 -> {
                    val b = target as TextView
                    val c = argument as String
                    b.text = c
                    return
                }
                7 -> {
                    val b = target as String
                    val c = argument as ChartFragment
                    // The setting is written before loadTimeInterval runs, so the reload sees the
                    // newly chosen interval string.
                    SharedSettings.putString("Wazirx_User_Chart_Time", b)
                    c.loadTimeInterval()
                    return
                }
                8 -> {
                    target as StreamEventListener
                    argument as TrackEvent
                    target.onTrackChanged(argument)
                    return
                }
                10 -> {
                    BackHandlingActivity.`_access$addObserverForBackInvoker`(
                        target as BackHandlingActivity,
                        argument as BackEventDispatcher
                    )
                    return
                }
                11 -> provideOnce()
                12 -> addPending()
                13 -> {
                    val b = target as ConsentVideoView
                    val c = argument as Video
                    val j = b.binding
                    val card = j.container as CardView
                    val p = card.layoutParams
                    val layoutParams: ContainerLayoutParams? = if (p is ContainerLayoutParams) {
                        p
                    } else {
                        null
                    }

                    val context = card.context
                    // A width of -2 or -1 is kept as is, since those are the
                    // ViewGroup.LayoutParams WRAP_CONTENT and MATCH_PARENT constants. Any other
                    // value counts as dp and is scaled by density, so 100 at density 2 becomes 200
                    // px.
                    val f = c.width.toFloat()
                    var i = f.toInt()
                    if (i != -2 && i != -1) {
                        i = (f * context.resources.displayMetrics.density).toInt()
                    }

                    val subWidth = card.width
                    var r: Int
                    // A scaled width narrower than the card uses the scaled video height directly.
                    // Otherwise the height keeps the aspect ratio at the card's width: a 300 px
                    // card with a 640x360 video gives 300*360/640 = 168 with integer division.
                    if (i < subWidth) {
                        val j2 = b.binding
                        val context2 = (j2.container as CardView).context
                        val f2 = c.height.toFloat()
                        var h = f2.toInt()
                        if (h != -2 && h != -1) {
                            h = (f2 * context2.resources.displayMetrics.density).toInt()
                        }
                        r = h
                    } else {
                        val j3 = b.binding
                        r = (j3.container as CardView).width * c.height / c.width
                    }

                    // When the card's params are not ContainerLayoutParams, no height is set and
                    // null is passed on.
                    layoutParams?.height = r
                    card.setLayoutParams(layoutParams)
                    return
                }
                14 -> {
                    val b = target as ConsentVideoView
                    val c = argument as String
                    val context = (b.binding.attachment as PlayerView).context
                    // Builds a new player, attaches it to the view, loads the URI and registers
                    // the listener before the remaining player calls. Only then does it mark the
                    // view initialized and keep the player.
                    val e = ExoPlayer.Builder(context).build()
                    (b.binding.attachment as PlayerView).setPlayer(e)
                    e.K(MediaItem.fromUri(c))

                    val listener = PlayerEventListener(b, 0)
                    e.m.a(listener)
                    e.N(2)
                    e.M(true)
                    e.C()

                    b.playerInitialized = true
                    b.player = e
                    return
                }
                15 -> {
                    val b = target as PendingFuture
                    val c = argument as EventDispatcher
                    try {
                        // Both failure types from reading the source value go to onError, so the
                        // dispatcher gets exactly one of onResult or onError.
                        c.onResult(b.source.value)
                        return
                    } catch (e: ExecutionException) {
                        c.onError(e)
                        return
                    } catch (e2: InterruptedException) {
                        c.onError(e2)
                        return
                    }
                }
                16 -> {
                    val b = target as List<ValueChangeListener>
                    val c = argument as ObservableValueHolder
                    val iterator = b.iterator()
                    while (iterator.hasNext()) {
                        // Listeners are called in list order, each with the holder's value as read
                        // at that moment.
                        iterator.next().onValueChanged(c.value)
                    }
                    return
                }
                17 -> {
                    val b = target as FlagStore
                    val c = argument as String
                    b.setFlag(c, false)
                    return
                }
                18 -> storeTruncatedValue()
                19 -> {
                    val b = target as StrictModeThreadFactory
                    val c = argument as Runnable
                    // Priority and StrictMode policy are applied to the current thread before the
                    // wrapped runnable, so it runs under them. A null policy leaves the thread's
                    // existing policy in place.
                    Process.setThreadPriority(b.priority)
                    val d = b.threadPolicy
                    if (d != null) {
                        StrictMode.setThreadPolicy(d)
                    }
                    c.run()
                    return
                }
                20 -> {
                    val b = target as DashboardImageViewHolder
                    val c = argument as DashboardItemBase.DashboardItemImage.DashboardImage
                    val j = b.binding
                    val card = j.imageView

                    val width = card.width
                    val i = c.height
                    // Scales the image height to the view's current width: a 1080 px view with a
                    // 1200x600 image gives 1080*600/1200 = 540. The image width must be nonzero,
                    // or integer division throws.
                    val i2 = (width * i) / c.width

                    val p = card.getLayoutParams()
                    p.height = i2
                    card.setLayoutParams(p)
                    ImageLoader.load(card, c.imageUrl)
                    return
                }
                21 -> {
                    val b = target as androidx.fragment.app.h
                    val c = argument as androidx.fragment.app.g0
                    b.a(c)
                }
                22 -> {
                    target as View
                    argument as Rect
                    qu4.j(target, argument)
                }
                23 -> {
                    val b = target as androidx.fragment.app.g
                    val c = argument as ViewGroup
                    val iterator = b.c.iterator()
                    while (iterator.hasNext()) {
                        val a = iterator.next() as FragmentOperation
                        val a1 = a.operation
                        val view = a1.c.view
                        // Operations whose view is null are skipped, so state is only applied to
                        // existing views inside the container.
                        if (view != null) {
                            a1.a.applyState(view, c)
                        }
                    }
                    return
                }
                24 -> {
                    val b = target as TaskSet
                    val c = argument as TaskItem
                    b.items.add(c)
                    return
                }
                25 -> {
                    val b = target as TaskSet
                    val c = argument as OutputSurfaceRequest
                    val a = b.renderer
                    val listener = SurfaceOutputEventHandler(1, b, c)
                    val surface = c.getSurface(b.executor, listener)
                    a.registerOutputSurface(surface)
                    // Keeps the surface keyed by its request, next to its registration with the
                    // renderer.
                    b.outputSurfaces.put(c, surface)
                    return
                }
                26 -> {
                    val b = target as TaskSet
                    val c = argument as CallbackHandle
                    // The counter goes up before the checks below, so it stays raised even if a
                    // check throws.
                    b.activeRequests++
                    val a = b.renderer
                    // Both checks must pass before a SurfaceTexture is made on the renderer's
                    // texture id, so this branch has to run on the renderer's GL thread once it is
                    // initialized.
                    GlUtils.checkInitialized(a.initFlag, true)
                    GlUtils.checkGlThread(a.glThread)
                    val m = a.textureId

                    val surfaceTexture = SurfaceTexture(m)
                    val b2 = c.resolution
                    // The buffer size follows the requested resolution, so frames reach the
                    // surface at that size.
                    surfaceTexture.setDefaultBufferSize(b2.width, b2.height)
                    val surface2 = Surface(surfaceTexture)
                    val executor = b.executor
                    c.addListener(executor, ResultCallback(13, b, c))
                    c.provideSurface(surface2, executor, SurfaceCallback(b, c, surfaceTexture, surface2))
                    val handler = b.handler
                    // Frame-available callbacks go to the task set itself and are delivered
                    // through its handler.
                    surfaceTexture.setOnFrameAvailableListener(b, handler)
                    return
                }
                27 -> {
                    val b = target as EncryptedPreferences
                    val c = argument as PlayerEvent
                    val callbacks = b.callbacks as Callbacks
                    callbacks.dispatcher.dispatch(c)
                    return
                }
                28 -> {
                    awaitSurfaceTermination()
                    return
                }
                else -> {
                    val b = target as Callable<Any?>
                    // Any exception from the callable is stored as the future's error instead of
                    // escaping run.
                    val completer = (argument as BlockingHolder).future as SettableResult
                    try {
                        completer.setResult(b.call())
                    } catch (e3: Exception) {
                        completer.setError(e3)
                    }
                    return
                }
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    private fun provideOnce() {
        val b = target as PendingSurface
        val c = argument as ProvidedValue
        // Only the first call, while value still holds the EMPTY sentinel, stores the value. Later
        // calls go to Logger4.fail.
        if (b.value === PendingSurface.EMPTY) {
            // The handler is swapped out and the value set under the lock, but the handler runs
            // after the lock is released.
            val completer = synchronized(b) {
                val handler = b.handler
                b.handler = null
                b.value = c
                handler
            }
            completer.handle(c)
            return
        }
        Logger4.fail("provide() can be called only once.")
    }

    private fun addPending() {
        val b = target as PendingList
        val c = argument as ProvidedValue
        synchronized(b) {
            val list = b.values
            // A null list means values are not being collected yet, so the provider is queued and
            // resolved later. Otherwise it is resolved at once with get().
            if (list == null) {
                b.pendingProviders.add(c)
            } else {
                list.add(c.get())
            }
        }
    }

    private fun storeTruncatedValue() {
        val b = target as ConfigHolder
        val c = argument as String
        val d = b.controller.metadata
        // The string passes through StringUtils.truncate with a limit of 1024 before it is
        // compared or stored.
        val b2 = StringUtils.truncate(1024, c)
        synchronized(d.userIdRef as AtomicMarkableReference<String?>) {
            val str = (d.userIdRef as AtomicMarkableReference<String?>).getReference()
            // Equal values, including both being null, return early without writing or scheduling
            // a sync. The return inside the synchronized block still releases the lock.
            if (if (b2 == null) str == null else b2 == str) {
                return
            }
            (d.userIdRef as AtomicMarkableReference<String?>).set(b2, true)
        }
        ((d.worker as WorkerHolder).executor as BackgroundWorker).submit(SyncTask(d, 3))
    }

    private fun syncResults() {
        val b = target as ContextHolder
        val c = argument as AnalyticsEvent
        // The whole sync runs under the holder's lock, and any Throwable is caught and logged, so
        // a failure never reaches run.
        synchronized(b.lock) {
            try {
                ErrorLogger.log(b.sdk.logger(), 0, null, SyncLogMessage(b, c, 0), 7)
                val f = b.store.isSyncEnabled(b.instance)
                if (f) {
                    val a = c.name
                    // The payload becomes JSON and is merged with app and device attributes before
                    // the view event is built from it.
                    val jSONObject = ClassConverter.toJson(c.payload)
                    val k = JsonMerger.merge(jSONObject, AppServices.appAttributes(b.context), AppServices.deviceAttributes(b.context))
                    val viewEvent = ViewEvent(a, k)
                    ErrorLogger.log(b.sdk.logger(), 0, null, ViewEventLogMessage(b, viewEvent, 0), 7)
                    val pair = b.splitEventAttributes(c, viewEvent)
                    val a3 = pair.component1()
                    val b2 = pair.component2()
                    val pair2 = b.splitViewAttributes(viewEvent)
                    val a4 = pair2.component1() as Map<*, *>
                    val b3 = pair2.component2() as Map<*, *>
                    val map = mutableMapOf<Any?, Any?>()
                    // For keys present in both pairs, putAll lets the view-attribute values
                    // overwrite the event-attribute values in each combined map.
                    map.putAll(a3)
                    map.putAll(a4)
                    val map2 = mutableMapOf<Any?, Any?>()
                    map2.putAll(b2)
                    map2.putAll(b3)
                    // Each combined map is saved only when it is nonempty, so empty attribute sets
                    // cause no store write.
                    if (!map.isEmpty()) {
                        ErrorLogger.log(b.sdk.logger(), 0, null, AttributesLogMessage(b, map, 0), 7)
                        b.store.saveAttributes(b.instance, map)
                    }
                    if (!map2.isEmpty()) {
                        ErrorLogger.log(b.sdk.logger(), 0, null, AttributesLogMessage(b, map2, 1), 7)
                        b.store.saveExtraAttributes(b.instance, map2)
                    }
                } else if (!f) {
                    // With sync disabled, the raw event is saved instead of its attributes.
                    ErrorLogger.log(b.sdk.logger(), 0, null, HolderLogMessage(b, 17), 7)
                    b.store.saveEvent(b.instance, c)
                }
                ErrorLogger.log(b.sdk.logger(), 0, null, SyncLogMessage(b, c, 1), 7)
            } catch (th: Throwable) {
                val b2 = b.sdk.logger()
                ErrorLogger.log(b2, 1, th, HolderLogMessage(b, 18), 4)
            }
        }
    }

    private fun releaseResources(b: WorkerBinding, c: ResultEmitter) {
        val g = b.state
        // getAndSet makes the state teardown run only once, even if release is requested again.
        if (!(g.stopped as AtomicBoolean).getAndSet(true)) {
            val f = g.tracker as PresenceTracker
            f.listener = null
            f.active = false
            synchronized(f.lock) {
                f.current = null
                f.entries = emptyList()
                f.count = 0
                f.pending.clear()
            }
            val g2 = g.attachment as CameraIdFlowSource
            Log.i("PipePresenceSrc", "Stopping camera ID flow collection.")
            // The collection job is cancelled only by the caller that switches collecting from
            // true to false.
            if (g2.collecting.compareAndSet(true, false)) {
                g2.collectionJob?.cancel(null)
                g2.collectionJob = null
            }
            // The lazy controller is only touched when already initialized, so teardown never
            // creates it.
            if ((g.lazyController as Lazy<*>).isInitialized()) {
                ((g.lazyController as Lazy<*>).value as zk1).e()
            }
        }
        // The executor is shut down before the handler thread quits. A null handler thread skips
        // both.
        if (b.handlerThread != null) {
            val d = b.executor
            if (d is RestartableExecutor) {
                d.shutdownIfRunning()
            }
            b.handlerThread!!.quit()
        }
        // The emitter is completed on every call, including repeat calls that skip the one-time
        // teardown.
        c.complete(null)
    }

    private fun awaitSurfaceTermination() {
        val b = target as yb3
        val c = argument as String
        try {
            // Blocks until the future finishes; on success the counters are read and passed on
            // with a termination message.
            b.e.get()
            b.e(
                yb3.m.decrementAndGet(),
                yb3.l.get(),
                "Surface terminated"
            )
        } catch (e: Exception) {
            // On any failure, including interruption, the stack-trace text carried in the argument
            // is logged. The exception is then rethrown wrapped, with state read under the lock.
            DebugLog.d("DeferrableSurface",
                "Unexpected surface termination for " + b + "\nStack Trace:\n" + c
            )
            val msg = synchronized(b.a) {
                java.lang.String.format(
                    "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                    *arrayOf(
                        b,
                        java.lang.Boolean.valueOf(b.c),
                        Integer.valueOf(b.b)
                    )
                )
            }
            throw IllegalArgumentException(msg, e)
        }
    }
}
