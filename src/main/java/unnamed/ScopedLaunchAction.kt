/*
 * Defers a call that passes block, scope and state to owner.launch until it is invoked.
 */
package unnamed

class ScopedLaunchAction(
    val owner: LaunchOwner,
    val block: () -> Unit,
    val scope: DisplayOptions,
    val state: nu6
) : () -> Unit {
    override fun invoke() {
        owner.launch(block, scope, state)
    }
}
