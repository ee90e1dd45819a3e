package unnamed

/**
 * Registers a loader's result holder (the tagged holder that forwards the results to the loader)
 * with the request tracker it is started with; a null tracker clears the registration. The
 * typed holder pollers were given is no ResultListener, so pollers use the same holder.
 */
class LoaderRegistration(private val loader: CancelableLoader, private val typed: Boolean) : ResultConsumer {
    override fun accept2(tracker: RequestTracker?) {
        loader.registration = tracker?.register(TaggedHolder(loader, 4), false)
    }
}
