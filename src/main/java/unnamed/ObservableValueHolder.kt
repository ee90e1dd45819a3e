/*
 * Holds a value that subclasses fetch and observe. Each change posts one notification, carrying a
 * snapshot of the listeners, to the dispatcher's executor.
 */
package unnamed

import android.content.Context

abstract class ObservableValueHolder(context: Context, val dispatcher: EvaluationContext) {
    val appContext: Context = context.applicationContext
    val lock: Any = Any()
    var value: Any? = null
    val listeners = LinkedHashSet<Any>()
    public abstract fun fetchValue(): Any?
    public abstract fun startObserving()
    public abstract fun stopObserving()
    fun updateValue(newValue: Any?) {
        synchronized(lock) {
            // A null current value never counts as equal. So any update after null notifies,
            // including null again.
            if (value != null && value == newValue) return
            value = newValue
            (dispatcher.taskExecutor as AppExecutor).execute(ValueChangeNotifier(listeners.toList(), this))
        }
    }
}
