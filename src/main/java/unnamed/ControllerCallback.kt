/*
 * Zero-argument callback that runs secondaryAction on controller when action is 1, and
 * primaryAction for any other value.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ControllerCallback(
    val controller: ActionController,
    val action: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> controller.primaryAction()
            1 -> controller.secondaryAction()
            else -> controller.primaryAction()
        }
    }
}
