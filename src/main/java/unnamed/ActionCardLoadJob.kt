/*
 * Suspends on the repository's data source fetch and returns its untyped result unchanged.
 */
package unnamed

class ActionCardLoadJob(val repository: ActionCardRepository) {
    suspend fun load(): Any? {
        return repository.dataSource.source.fetch()
    }
}
