package unnamed

import java.util.concurrent.Executor

/** The executor that runs each task at once on the calling thread. */
object DirectExecutors {
    @JvmField
    val DIRECT: Executor = Executor { it.run() }

    @JvmStatic
    fun get(): Executor = DIRECT

    @JvmStatic
    fun direct(): Executor = DIRECT
}
