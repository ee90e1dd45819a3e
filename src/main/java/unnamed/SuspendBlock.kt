package unnamed

/**
 * Suspend block run against the repository of [owner]; [state] selects which load is awaited.
 */
class SuspendBlock(
    val owner: ChildTabsAdapter,
    val state: Int,
) : suspend (TaskScope) -> Any? {

    /**
     * The repository is looked up on every call. State 0 suspends in load directly; the other
     * states await a deferred result.
     */
    override suspend fun invoke(scope: TaskScope): Any? = when (state) {
        0 -> {
            val service: BalanceRepository = ChildTabsAdapter.repositoryOf(owner)
            service.load()
        }
        1 -> {
            val service: BalanceRepository = ChildTabsAdapter.repositoryOf(owner)
            service.loadPrimaryAsync().await()
        }
        else -> {
            val service: BalanceRepository = ChildTabsAdapter.repositoryOf(owner)
            service.loadSecondaryAsync().await()
        }
    }
}
