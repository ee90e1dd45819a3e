package unnamed

/**
 * Noop Keyboard event consumer
 */
object NoopConsumer : (KeyboardEvent) -> Unit {

    /**
     * Ignores every event; use it where a consumer is required but nothing should happen.
     */
    override fun invoke(event: KeyboardEvent) {}
}
