package unnamed

data class ListenerWrapper(
	@JvmField val listener: Listener,
	@JvmField val executor: ListenerExecutor,
) {
	/**
	 * Prints "ListenerWrapper" rather than the class name, unlike the default data-class text.
	 */
	override fun toString(): String = "ListenerWrapper(listener=" + listener + ", executor=" + executor + ")"
}
