package unnamed

data class ListenerWrapper(
	@JvmField val listener: Listener,
	@JvmField val executor: ListenerExecutor,
) {
	/**
	 * Prints "ListenerWrapper" with the listener and the executor.
	 */
	override fun toString(): String = "ListenerWrapper(listener=" + listener + ", executor=" + executor + ")"
}
