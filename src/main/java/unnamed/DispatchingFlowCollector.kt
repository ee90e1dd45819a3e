/*
 * Adapts each value emitted upstream before passing it to downstream, with kind choosing one of
 * four transforms. Kind 0 turns a Compose Size into a Size2 of whole-pixel bounds, kind 1 passes
 * on only FilteredEvent values, kind 2 unwraps DataStore-style states, and any other kind maps a
 * list of camera ids to camera identifiers.
 */
package unnamed

import kotlin.math.roundToInt

import androidx.compose.ui.geometry.Size

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

class DispatchingFlowCollector(val downstream: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val packed = value as Size
                var size: Any? = null
                // Both dimensions NaN: the size is unspecified
                if (packed == Size.Unspecified) {
                    size = Size2.original
                } else if (packed.width >= 0.5 && packed.height >= 0.5) {
                    val width = packed.width
                    val undefined = BoundSpecDefaults.undefined
                    // A finite width of 10.4 becomes BoundSpecInt(10), while an infinite or NaN
                    // dimension becomes the shared undefined spec.
                    val widthSpec = if (!width.isInfinite() && !width.isNaN()) {
                        BoundSpecInt((packed.width).roundToInt())
                    } else {
                        undefined
                    }
                    val height = packed.height
                    val heightSpec = if (!height.isInfinite() && !height.isNaN()) {
                        BoundSpecInt((packed.height).roundToInt())
                    } else {
                        undefined
                    }
                    size = Size2(widthSpec, heightSpec)
                }
                if (size != null) {
                    downstream.emit(size)
                }
            }
            1 -> {
                if (value is FilteredEvent) {
                    downstream.emit(value)
                }
            }
            2 -> {
                val state = value as StoreState
                // A final state ends collection by throwing its stored exception. Initial and
                // transient states raise an illegal-state error, and only a data state reaches
                // downstream.
                if (state is FinalState) {
                    throw state.finalException
                }
                if (state !is DataState) {
                    if (state is InitialState || state is TransientState) {
                        ThrowHelpers.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        return
                    }
                    KotlinErrors.noWhenBranchMatched()
                    return
                }
                downstream.emit(state.value)
            }
            else -> {
                val list = ArrayList<Any>()
                for (item in value as List<*>) {
                    val cameraId = (item as CameraId).cameraId
                    var cameraIdentifier: Any? = cameraId
                    // An id whose identifier cannot be built is logged and skipped; the list is
                    // still emitted, empty if every id fails.
                    try {
                        cameraIdentifier = CameraIdentifierFactory.create(cameraId, null, null)
                    } catch (e: Exception) {
                        Log.w("PipePresenceSrc", "Failed to create CameraIdentifier for pipeId: " + cameraId, e)
                        cameraIdentifier = null
                    }
                    if (cameraIdentifier != null) {
                        list.add(cameraIdentifier)
                    }
                }
                downstream.emit(list)
            }
        }
    }
}
