/*
 * Passes the captured enabled flag to the listener it is invoked with.
 */
package unnamed

class EnabledStateUpdater(val enabled: Boolean) : (EnabledStateListener) -> Unit {

    override fun invoke(listener: EnabledStateListener) {
        listener.onEnabledChanged(enabled)
    }
}
