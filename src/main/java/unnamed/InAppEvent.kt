package unnamed

/**
 * An in-app module event: its [name], its attributes ([properties]) and, for test in-app
 * events, the state of the test session it happened in ([eventData]).
 */
class InAppEvent @JvmOverloads constructor(
    @JvmField val name: String,
    @JvmField val properties: Any?,
    @JvmField val eventData: Any? = null
) {
    override fun toString(): String = "InAppEvent(name='$name', properties=$properties, eventData=$eventData)"
}
