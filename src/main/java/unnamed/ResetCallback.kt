/*
 * Wraps a ResetTarget as a no-argument function whose call resets it.
 */
package unnamed

class ResetCallback(val target: ResetTarget) : () -> Unit {
    override fun invoke() {
        target.reset()
    }
}
