/*
 * Keeps suspend actions in a list of initial capacity 16 and, when run, passes each stored action
 * to visitAncestors with a lambda that binds the visited item's trigger to the scope.
 */
package unnamed

/**
 * The runner for suspending actions.
 */
class SuspendActionRunner {
    val actions = ActionList(arrayOfNulls<SuspendAction>(16))

    suspend fun runActions(scope: ActionScope) {
        val actions = this.actions
        val content = actions.content
        // Size is read once, so actions added during the loop are not run.
        val size = actions.size
        for (i in 0 until size) {
            visitAncestors(content[i] as SuspendAction) {
                ScopedTrigger(scope = scope, function = it::trigger)
            }
        }
    }
}
