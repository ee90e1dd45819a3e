/*
 * Runs the wrapped task with the given context attached through TraceConstants. Afterwards it
 * calls attach again with the saved slot and the value the first attach returned, on both the
 * normal and the throwing path. If the shared reference already holds a value, the task is not run
 * and only Logger.e() is called.
 */
package unnamed

import kotlin.jvm.internal.Ref

class PropagatingRunnable(val state: Ref.ObjectRef<String?>, val context: PropagatedContext, val task: PropagatedTask) : Runnable {
    override fun run() {
        val traceState = state.element
        if (traceState == null) {
            val task = task
            val previousTraceState: ContextSlot = TraceConstants.current()
            val currentContext = TraceConstants.attach(previousTraceState, context)
            try {
                task.run()
            } catch (th: Throwable) {
                try {
                    ThrowableHandler.handle(th)
                    // The throwable is reported to ThrowableHandler first and then rethrown to the
                    // caller.
                    throw th
                } finally {
                    TraceConstants.attach(previousTraceState, currentContext)
                }
            }
            TraceConstants.attach(previousTraceState, currentContext)
        } else {
            Logger.e()
        }
    }

    /**
     * Capacity 14 covers the 13 characters of the prefix plus the closing bracket.
     */
    override fun toString() = buildString(14 + task.toString().length) {
        append("propagating=[")
        append(task)
        append("]")
    }
}
