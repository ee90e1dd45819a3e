/*
 * Suspending function object whose kind picks the owner's task: 0 runs primary, anything else
 * secondary.
 */
package unnamed

class PairedSuspendLambda(val owner: SuspendingTaskOwner, val kind: Int) : suspend (WorkScope) -> Unit {

    override suspend fun invoke(scope: WorkScope) {
        when (kind) {
            0 -> owner.runPrimaryTask()
            else -> owner.runSecondaryTask()
        }
    }
}
