package unnamed

import android.os.Process
import android.os.StrictMode

/**
 * The task a [NamedThreadFactory2] thread runs: it gives the thread the factory's priority and
 * StrictMode policy, then runs [task].
 */
class ThreadPolicyRunnable(private val factory: NamedThreadFactory2, private val task: Runnable) : Runnable {
    override fun run() {
        // Priority and StrictMode policy are applied to the current thread before task runs; with
        // a null policy the thread keeps its existing one.
        Process.setThreadPriority(factory.priority)
        val policy: StrictMode.ThreadPolicy? = factory.threadPolicy
        if (policy != null) {
            StrictMode.setThreadPolicy(policy)
        }
        task.run()
    }
}
