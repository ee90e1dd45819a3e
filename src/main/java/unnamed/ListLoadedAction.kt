package unnamed

/**
 * Success callback of a market list fetch that only waits for the list: once a list arrives,
 * [action] runs (against the now cached data); the list itself is not read.
 */
class ListLoadedAction(private val action: () -> Any?) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        arg as List<*>
        action.invoke()
    }
}
