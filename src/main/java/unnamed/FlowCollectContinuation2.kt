/*
 * Callable wrapper whose suspending invoke only calls start on the held SyncTask.
 */
package unnamed

class FlowCollectContinuation2(@JvmField val flow: SyncTask) {
    suspend operator fun invoke() {
        flow.start()
    }
}
