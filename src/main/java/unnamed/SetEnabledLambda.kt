/*
 * Sets the layer's clip only when disabled and src returns true; src isn't called when enabled.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class SetEnabledLambda(
    private val enabled: Boolean,
    private val src: () -> Boolean
) : Lambda<Unit>(1), Function1<GraphicsLayerScope, Unit> {

    override fun invoke(scope: GraphicsLayerScope) {
        (scope as LayerScopeImpl).setClip(!enabled && src.invoke())
    }
}
