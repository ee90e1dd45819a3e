/*
 * Zero-argument callback: kind 0 passes the host's action data and argument to handleAction; any
 * other kind closes the parent host's dialog.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ActionLambda(val host: ActionHost, val kind: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                this.host.handleAction(this.host.actionData!!, this.host.actionArg)
            }

            else -> {
                this.host.parentHost?.closeDialog()
            }
        }
    }
}
