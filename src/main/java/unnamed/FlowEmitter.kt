/*
 * Implements one flow collector whose behaviour is chosen by mode, with payload and downstream
 * cast to whatever that mode needs. Some modes pass values on or record them, and mode 2 stops
 * collection by throwing once a value matches. Mode 5 keeps a lazily built state layer on the
 * holder and launches alpha animations in the given scope as interactions begin and end. Callers
 * must pair each mode with the types it casts to, or emit throws a ClassCastException.
 */
package unnamed

import android.util.Log

import java.util.ArrayList

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class FlowEmitter : Emitter {
    val mode: Int; val payload: Any?; val downstream: Any?
    constructor(mode: Int, payload: Any?, downstream: Any?) {
        this.mode = mode; this.payload = payload; this.downstream = downstream
    }
    override suspend fun emit(x: Any?) {
        when (mode) {
            // Mode 0 acts only when the emitted camera id equals the one in payload; it then
            // completes every waiting task held by the dispatcher host with Unit, and other ids
            // are ignored.
            0 -> { val cameraId = (x as CameraId).value; if (cameraId == payload as String) { Log.d("CXCP", CameraId.describe(cameraId) + " has become available! Notifying listeners..."); for (callback in (downstream as CameraDispatcherHost).listeners) { (callback as AwaitableTask).complete(Unit) } } }
            // Passes values on while the predicate holds, then aborts the flow
            1 -> { if ((payload as SampleStream).invoke(x) as Boolean) { (downstream as Emitter).emit(x) } else { throw y0(this) } }
            // Mode 2 keeps the first value the predicate accepts in the ref and then throws to end
            // collection, so the ref holds that match, or its earlier element if nothing matched.
            2 -> { if ((payload as suspend (Any?) -> Boolean).invoke(x)) { (downstream as Ref.ObjectRef<Any?>).element = x; throw y0(this) } }
            // Mode 3 runs the side action before forwarding, so the action sees each value before
            // the next emitter does.
            3 -> { (downstream as suspend (Any?) -> Any?).invoke(x); (payload as Emitter).emit(x) }
            // Mode 4 tracks open show events: a ShowEvent is added and a HideEvent removes the
            // ShowEvent it refers to. The sink gets true while any remain; for example, show A,
            // show B, hide A gives true.
            4 -> {
                val list = payload as ArrayList<Any?>
                when (x) {
                    is ShowEvent -> list.add(x)
                    is HideEvent -> list.remove(x.showEvent)
                }
                (downstream as ValueSink).setValue(list.isNotEmpty())
            }
            5 -> {
                val holder = payload as ContextHolder
                // Toggle events go to the holder directly while it is attached and are queued in
                // pendingEvents otherwise.
                if (x is ToggleEvent) {
                    if (holder.isAttached) holder.handleToggle(x) else holder.pendingEvents.add(x)
                } else {
                    val scope = downstream as CoroutineScope
                    var layer = holder.stateLayer
                    // The state layer is made on the first non-toggle event, copying bounded and
                    // the invalidate callback from the holder, with its alpha starting at 0.
                    if (layer == null) {
                        layer = StateLayer()
                        layer.bounded = holder.bounded
                        layer.invalidateCallback = holder.invalidateCallback
                        layer.alphaAnimation = AnimatableValue(0.0f, VectorConverters.floatConverter, 0.01f)
                        layer.interactions = ArrayList<Any?>()
                        NodeUtils.invalidateDraw(holder)
                        holder.stateLayer = layer
                    }
                    val interactions = layer.interactions as ArrayList<Any?>
                    // Each end event removes the begin event it carries, so the list holds only
                    // interactions still in progress; unknown event types return without touching
                    // the state.
                    when (x) {
                        is EnterInteraction -> interactions.add(x)
                        is ExitInteraction -> interactions.remove(x.enter)
                        is ShowEvent -> interactions.add(x)
                        is HideEvent -> interactions.remove(x.showEvent)
                        is StartInteraction -> interactions.add(x)
                        is StopInteraction -> interactions.remove(x.start)
                        is CancelInteraction -> interactions.remove(x.start)
                        else -> return
                    }
                    // The most recent interaction decides the target alpha
                    val latest = interactions.lastOrNull()
                    // Nothing is animated unless the latest interaction changed;
                    // currentInteraction then records it, so a repeat of the same state is
                    // skipped.
                    if (layer.currentInteraction != latest) {
                        if (latest != null) {
                            (layer.invalidateCallback as InvalidateCallback).invoke()
                            val targetAlpha = when (latest) {
                                is EnterInteraction -> 0.08f
                                is ShowEvent -> 0.1f
                                is StartInteraction -> 0.16f
                                else -> 0.0f
                            }
                            var spec = AnimationDefaults.spec
                            // Show and start interactions use a TweenAnimation of 45 with the
                            // standard easing, while an enter interaction keeps the default spec.
                            if (latest !is EnterInteraction) {
                                if (latest is ShowEvent) {
                                    spec = TweenAnimation(45, Easings.standard)
                                } else if (latest is StartInteraction) {
                                    spec = TweenAnimation(45, Easings.standard)
                                }
                            }
                            CoroutineBuilders.launch(scope, null, null, AnimateAlphaTask(layer, targetAlpha, spec, null), 3)
                        } else {
                            // With no interaction left, the layer animates back. The spec is a 150
                            // tween only when the interaction that just ended was a
                            // StartInteraction; for example, start then stop empties the list and
                            // picks 150, while hide after show keeps the default.
                            val previous = layer.currentInteraction
                            var spec = AnimationDefaults.spec
                            if (previous !is EnterInteraction && previous !is ShowEvent && previous is StartInteraction) {
                                spec = TweenAnimation(150, Easings.standard)
                            }
                            CoroutineBuilders.launch(scope, null, null, StateLayerTask(layer, spec, null, 20), 3)
                        }
                        layer.currentInteraction = latest
                    }
                }
            }
            // 9205357640488583168L is the packed "unspecified" value
            6 -> { val duration = (x as Duration).packed; val jt1 = payload as AnimatableValue; if (((jt1.currentValue() as Duration).packed and 0x7fffffff7fffffffL) == 9205357640488583168L || (duration and 0x7fffffff7fffffffL) == 9205357640488583168L || Float.fromBits(((jt1.currentValue() as Duration).packed and 0xFFFFFFFFL).toInt()) == Float.fromBits((duration and 0xFFFFFFFFL).toInt())) jt1.snapTo(Duration(duration)) else CoroutineBuilders.launch(downstream as CoroutineScope, null, null, ScreenFlashCoroutine(jt1, duration, null, 2), 3) }
            else -> { (payload as WorkRequest).handle(downstream as ResultMapper2, x as WorkUpdate) }
        }
    }
}
