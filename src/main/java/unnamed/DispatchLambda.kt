/*
 * One function object does one of three jobs, chosen by branch, and reads its three untyped fields
 * differently in each. Branch 0 sets alpha, scale and pivot on a graphics layer from optional
 * bindings. Branch 1 tests one node during a focus search. Any other branch handles a throwable,
 * closes a channel and drains it through a callback.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DispatchLambda(
    val target: Any?,
    val owner: Any?,
    val callback: Any?,
    val branch: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (branch) {
        0 -> {
            val graphicsLayer = p as LayerScope
            // A missing binding falls back to full opacity, unit scale or the centre pivot, and
            // the one scale binding drives both axes.
            val scaleBinding = owner as ValueBinding?
            val alphaBinding = target as ValueBinding?
            val alpha = if (alphaBinding != null) (alphaBinding.value as Number).toFloat() else 1f
            val layerImpl = graphicsLayer as LayerScopeImpl
            layerImpl.setAlpha(alpha)
            layerImpl.setScaleX(if (scaleBinding != null) (scaleBinding.value as Number).toFloat() else 1f)
            layerImpl.setScaleY(if (scaleBinding != null) (scaleBinding.value as Number).toFloat() else 1f)
            val pivotBinding = callback as ValueBinding?
            layerImpl.setPivotOffset(
                if (pivotBinding != null) (pivotBinding.value as PivotOrigin).packedValue
                else PivotOrigin.CENTER
            )
            Unit
        }

        1 -> {
            val currentNode = p as LayoutNodeProvider
            // Coming back to the starting node yields false, landing on the root logs and yields
            // null, and any other node's answer comes from the callback.
            if (currentNode != (target as LayoutNodeProvider?)) {
                if (currentNode == (owner as FocusState).rootNode) {
                    FailureThrower.log("Focus search landed at the root.")
                    null
                } else {
                    (callback as (LayoutNodeProvider) -> Boolean).invoke(currentNode)
                }
            } else false
        }

        else -> {
            p as Throwable?
            (target as (Throwable?) -> Unit).invoke(p)
            val channel = (owner as ProgressBinding).channel as ChannelBuffer
            // The channel is closed first. The loop then passes each polled element and the same
            // throwable to the callback, stopping at the first null or sentinel poll.
            channel.closeWith(p, false)
            var result: Unit?
            do {
                val element = channel.pollNext().let { if (it is ChannelSentinel) null else it }
                result = element?.let {
                    (callback as (Any?, Throwable?) -> Any?).invoke(it, p)
                    Unit
                }
            } while (result != null)
            Unit
        }
    }
}
