package unnamed

/**
 * Registers a loader's result holder with the request tracker it is started with (typed: the
 * typed holder of pollers, otherwise the tagged holder); a null tracker clears the registration.
 */
class LoaderRegistration(private val loader: CancelableLoader, private val typed: Boolean) : ResultConsumer {
    override fun accept2(tracker: RequestTracker?) {
        loader.registration = tracker?.register(if (typed) TypedHolder(loader, 7) as ResultListener else TaggedHolder(loader, 4), false)
    }
}
