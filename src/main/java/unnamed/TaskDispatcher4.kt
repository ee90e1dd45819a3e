/*
 * Wraps one deferred action in a Runnable. The integer type chosen at construction selects a
 * branch of run(), and that branch casts target and argument to the types it expects before
 * acting. A mismatched pair therefore fails with a ClassCastException when the task runs, not when
 * it is built. The branches complete futures, hand off work on a serial executor, wait for
 * executors to shut down, change audio source state and routing, manage websocket subscriptions,
 * reconnects and pings, and broadcast socket status. Three longer branches live in private helpers
 * that read the same two fields.
 */
package unnamed

import android.accounts.NetworkErrorException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.camera2.CameraCaptureSession
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioRouting
import android.os.CountDownTimer
import android.util.Log
import android.util.LongSparseArray

import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.metrics.AppStartTrace
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity

import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several deferred actions, chosen by [type], on the [target]
 * and [argument] it was created with.
 */
class TaskDispatcher4(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Each call dispatches on type afresh, so running the same instance twice repeats the same
     * action with the same target and argument.
     */
    override fun run() {
        // Every type outside 1 to 28, including 0 and negative values, falls into the else branch
        // and registers a consumer with a service provider.
        when (type) {


            1 -> {
                (target as FutureHandler).onFutureComplete(argument as ListenableFuture<*>)
            }

            2 -> {
                (target as FutureHandler).onResult(argument as ResultHolder)
            }

            3 -> {
                DeviceCompat.restore(target as SparseStateOwner, argument as LongSparseArray<*>)
            }

            4 -> {
                val request = target as ApiRequest3
                val listener = argument as RequestListener

                listener.onRequest(request)
            }

            5 -> {
                val task = target as PendingTask
                val source = argument as TaskSource

                // Logs at level 7 before invoking the task and at level 4 with the caught
                // throwable. The throwable is swallowed, so the caller of run() never sees a
                // failure from the task.
                try {
                    BackgroundStyler.logError(null, TaskWrapper(source, task), 7)
                    task.invoke()
                } catch (e: Throwable) {
                    BackgroundStyler.logError(e, TaskWrapper(source, 10), 4)
                }
            }

            6 -> {
                val executor = target as SerialExecutor
                val runnable = argument as Runnable

                // The finally block makes the executor schedule its next item even when the
                // runnable throws, so one failing item does not stall the queue. The exception
                // still leaves run() afterwards.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            7 -> {
                val trace = target as AppStartTrace
                val builder: w75 = argument as c9c

                trace.b.c(builder.h() as f9c, n40.FOREGROUND_BACKGROUND)
            }

            8 -> {
                val executor = target as TaskExecutor
                val onDone = argument as FeeDetailsClickListener

                try {
                    BackgroundStyler.logError(null, ShutdownLogMessage(executor, 1), 7)
                    // The executors are awaited one after the other with 5 seconds each, so in the
                    // worst case this branch blocks the running thread for about 10 seconds.
                    val unit = TimeUnit.SECONDS
                    // Both executors are awaited before the result is checked.
                    val primaryDone = (executor.primaryExecutor.value as ExecutorService).awaitTermination(5L, unit)
                    val secondaryDone = (executor.secondaryExecutor.value as ExecutorService).awaitTermination(5L, unit)
                    // Logs code 2 if either executor was still running after its wait. A throw
                    // during the waits, such as an interruption, logs code 3 instead.
                    if (!primaryDone || !secondaryDone) {
                        BackgroundStyler.logError(null, ShutdownLogMessage(executor, 2), 7)
                    }
                } catch (e: Throwable) {
                    BackgroundStyler.logError(e, ShutdownLogMessage(executor, 3), 4)
                } finally {
                    // onDone runs in every outcome: after a clean shutdown, after a timeout, or
                    // after an exception.
                    onDone.invoke()
                }
            }

            9 -> {
                val task = target as GuardedTask
                val action = argument as RunnableDispatcher

                // The controller is invalidated before the lock is taken. The reset and the action
                // then run together under guard.lock, so any other thread synchronizing on that
                // lock sees both done or neither.
                task.controller.invalidate()
                val guard = task.guard
                synchronized(guard.lock) {
                    guard.reset()
                    action.run()
                }
            }

            10 -> {
                val context = target as Context
                val callback = argument as AudioReadyCallback

                // The AudioManager is stored in the shared static before the callback fires, so
                // the callback can read it. A null result from getSystemService is stored as is.
                AndroidUtils2.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                callback.onAudioReady()
            }

            11 -> { sendSnapshot() }

            12 -> {
                val dispatcher = target as sb0
                val counters = argument as x12

                val listener: y44 = dispatcher.c
                val tag = uuc.a
                rw2.c(listener.a.F, counters)
            }

            13 -> {
                val source = target as dc0
                val provider = argument as zw3

                // Ordinals 0 and 1 pass the provider to b only when it differs by reference from
                // l. Ordinal 2 fails with the released message, and any higher ordinal does
                // nothing.
                val ordinal = source.g.ordinal
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        ThrowUtils.failState("AudioSource is released")
                    }
                } else if (source.l !== provider) {
                    source.b(provider)
                }
            }

            14 -> {
                val source = target as dc0
                val completer = argument as ze1

                try {
                    // Only ordinals 0 and 1 run the release steps. The completer receives null for
                    // every ordinal, and a throwable from any step completes it with that error
                    // instead of escaping run().
                    val ordinal = source.g.ordinal
                    if (ordinal == 0 || ordinal == 1) {
                        source.b(null)
                        (source.e.e as AtomicBoolean).getAndSet(true)
                        val buffer: e61 = source.d
                        // getAndSet(true) lets only the first caller submit the c61 task; every
                        // later call sees true and skips the submission.
                        if (!buffer.b.getAndSet(true)) {
                            buffer.d.execute(c61(buffer, 3))
                        }
                        source.e()
                        source.d(cc0.RELEASED)
                    }
                    completer.b(null)
                } catch (t: Throwable) {
                    completer.d(t)
                }
            }

            15 -> {
                val source = target as dc0
                val callback = argument as e0a

                val level = source.t
                (callback.c as w1a).h0 = level
            }

            16 -> {
                val callback = target as e0a
                val error = argument as Throwable

                h9e.e("Recorder", "Error occurred after audio source started.", error)
                // Every error is logged under the Recorder tag, but only ec0 instances are passed
                // on to the consumer.
                if (error is ec0) {
                    (callback.b as hn1).accept(error)
                }
            }

            17 -> {
                oc0.a(target as oc0, argument as AudioRouting)
            }

            18 -> {
                val listener = target as oc0
                val device = argument as AudioDeviceInfo

                // Nothing happens unless d is set, a receiver exists, and the device differs from
                // the one it last stored. The stored device is updated before the new value is
                // built and passed to f.
                if (listener.d != null) {
                    val receiver: jgc? = (listener.b.b as vc0).i
                    if (receiver != null && device != receiver.j as AudioDeviceInfo?) {
                        receiver.j = device
                        val context = receiver.b as Context
                        val attributes = receiver.k as ja0
                        val devices = receiver.e()
                        // Passing a null receiver to registerReceiver only returns the current
                        // sticky HDMI audio plug intent, without subscribing to later broadcasts.
                        receiver.f(ma0.b(
                            context,
                            context.registerReceiver(null, IntentFilter("android.media.action.HDMI_AUDIO_PLUG")),
                            attributes,
                            device,
                            devices
                        ))
                    }
                }
            }

            19 -> {
                val queue = target as RequestQueue

                // The token derives the new state from the current one, and the result is stored
                // before any notification. The update task is posted only while the handler's
                // looper thread is alive; after that thread ends, the state still changes but
                // nothing is posted.
                val state = (argument as RequestToken).apply(queue.state)
                queue.state = state
                val notifier = StateUpdateTask(queue, state, 1)
                val handlerWrapper = queue.handlerWrapper as LooperHandler
                if (handlerWrapper.handler.looper.thread.isAlive) {
                    handlerWrapper.post(notifier)
                }
            }

            20 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ActionHost).runAction(argument as () -> Unit)
            }

            21 -> {
                val activity = target as BrokerOrderBuySellActivity
                val order = argument as Order

                activity.updateOrderStatus(order)
            }

            22 -> {
                val strategy = target as JsonSerializationStrategy
                val streamName = argument as String?

                val client = strategy.client as RetryState
                // A null name fails with an argument error, and a name the registry cannot find is
                // ignored. A found stream is removed from the map under its own name. The
                // unsubscribe is sent only while the client is CONNECTED, so a disconnected client
                // simply forgets the stream.
                if (streamName != null) {
                    val stream = client.registry.find(streamName)
                    if (stream != null) {
                        val registry = client.registry
                        val name = stream.name
                        (registry.streams as HashMap<String, *>).remove(name)
                        if (client.status == SocketStatus.CONNECTED) {
                            client.sendUnsubscribe(stream)
                        }
                    }
                } else {
                    ThrowUtils.failArgument("Cannot unsubscribe a null stream")
                }
            }

            23 -> {
                val strategy = target as JsonSerializationStrategy
                val listener = argument as WebSocketManager?

                val client = strategy.client as RetryState
                // Moves the listener from the CONNECTED set into the ALL set. Either set may be
                // missing from the map, and that step is then skipped.
                if (listener != null) {
                    @Suppress("UNCHECKED_CAST")
                    val connected = client.listeners[SocketStatus.CONNECTED] as MutableSet<WebSocketManager>?
                    connected?.remove(listener)
                    @Suppress("UNCHECKED_CAST")
                    val all = client.listeners[SocketStatus.ALL] as MutableSet<WebSocketManager>?
                    all?.add(listener)
                }
                // A connect starts only from DISCONNECTED. Any other status is left alone, so
                // repeated runs do not start extra connections.
                if (client.status == SocketStatus.DISCONNECTED) {
                    client.connect()
                }
            }

            24 -> {
                target as WebSocketManager
                val event = argument as SocketStatusEvent

                // CONNECTED and DISCONNECTED each get their own action; every other status is
                // broadcast as socket_connecting.
                val intent = when (event.status) {
                    SocketStatus.CONNECTED -> Intent("socket_connected")
                    SocketStatus.DISCONNECTED -> Intent("socket_disconnected")
                    else -> Intent("socket_connecting")
                }
                Broadcasts.send(intent)
            }

            25 -> {
                val client = target as RetryState
                val stream = argument as RequestTracker

                // A NetworkErrorException from sending marks the stream FAILED instead of
                // propagating. Any other exception still leaves run().
                try {
                    client.sendSubscribe(stream)
                } catch (e: NetworkErrorException) {
                    val failed = StreamState.FAILED
                    stream.state = failed
                    if (stream.callback != null) {
                        e.message
                    }
                }
            }

            26 -> { sendPingAndResetTimeout() }

            27 -> {
                val wrapper = target as SessionCallbackWrapper
                val session = argument as CameraCaptureSession

                // The second argument of onCaptureSequenceAborted is the sequence id, and -1 is
                // passed for it.
                wrapper.callback.onCaptureSequenceAborted(session, -1)
            }

            28 -> { removeSubscriptions() }

            else -> {
                val provider = target as ServiceProvider
                val consumer = argument as UnitConsumer

                provider.component().dispatcher().register(consumer)
            }
        }
    }

    /**
     * Always builds a type 1 task; the Int parameter is ignored.
     */
    constructor(
        strategy: FutureHandler,
        ignored: Int,
        future: ListenableFuture<*>
    ) : this(1, strategy, future)

    /**
     * Removes every registered key whose id matches an id in the argument set. For example, ids
     * {3} against keys with ids 3, 3 and 5 removes both id-3 keys and keeps the id-5 key. The
     * main-thread check runs before the lock is taken.
     */
    private fun removeSubscriptions() {
        val socketManager = target as ListenerWrapper
        @Suppress("UNCHECKED_CAST")
        val subscriptions = argument as Set<SubscriptionKey>
        val store = socketManager.store
        Threads.checkMainThread()
        synchronized(store.lock) {
            for (subscriptionInfo in subscriptions) {
                // filter builds a separate list before any removal, so the map is not modified
                // while it is being iterated.
                store.registered.keys.filter { it.id == subscriptionInfo.id }.forEach { key ->
                    store.registered.remove(key)
                }
            }
        }
    }

    private fun sendSnapshot() {
        val dispatcher = target as sb0
        // The empty synchronized block waits until no other thread holds the argument's monitor,
        // then continues without holding it.
        synchronized(argument as o53) {}
        val listener: y44 = dispatcher.c
        val tag = uuc.a
        val collector: i63 = listener.a.s
        collector.L(collector.H(collector.d.f as jo7), 1013, c63(21))
    }

    /**
     * Sends a ping event, then replaces the job's timer. Only the JSON put is guarded by the
     * catch, so if the put fails the send still happens with an empty object, {}.
     */
    private fun sendPingAndResetTimeout() {
        val retryState = target as RetryState
        val job = argument as PendingJob
        val event = JSONObject()

        try {
            Log.d("setActivityTimeOut", "ping send")
            event.put("event", "ping")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        retryState.send(event.toString())

        // Cancelling and restarting under the job's monitor prevents two concurrent runs of this
        // method from each starting a timer and leaving one running uncancelled.
        synchronized(job) {
            val timer: CountDownTimer? = job.timer as ActivityTimeoutTimer?
            if (timer != null) {
                timer.cancel()
            }
            // Multiplying by 1000L gives a Long result; for example, an intervalSeconds of 30
            // yields a 30000 ms timer.
            val millis = (job.intervalSeconds * 1000L)
            job.timer = ActivityTimeoutTimer(job.client as RetryState, millis).also { it.start() }
        }
    }
}
