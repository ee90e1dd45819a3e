package unnamed

/** Suspend block that runs the gift fetch of [owner]. */
class FetchGiftsLambda(
    private val owner: GiftRepository2
) : suspend () -> Unit {

    /**
     * Each call starts a new fetch; nothing is cached here.
     */
    override suspend fun invoke() {
        owner.fetchGifts()
    }
}
