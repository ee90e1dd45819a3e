package unnamed

/**
 * Hands the current value of [holder] to each of [listeners], in list order (posted by
 * ObservableValueHolder.updateValue on its task executor).
 */
class ValueChangeNotifier(private val listeners: List<Any?>, private val holder: ObservableValueHolder) : Runnable {
    override fun run() {
        for (listener in listeners) {
            // Every listener gets holder.value, read again for each listener.
            (listener as ValueChangeListener).onValueChanged(holder.value)
        }
    }
}
