/*
 * Function object that registers its stored owner and name with whatever scope invokes it.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CaptureAndApply(
    val owner: ModelFields,
    val name: String,
) : Lambda<Unit>(1), (ComposerScope) -> Unit {
    override fun invoke(scope: ComposerScope) {
        scope.register(owner, name)
    }
}
