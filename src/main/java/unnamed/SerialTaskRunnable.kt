package unnamed

/** One task of a serial executor's queue: runs it, then lets the executor start the next one. */
class SerialTaskRunnable(
    @JvmField val task: Runnable,
    @JvmField val executor: SerialExecutor2,
) : Runnable {
    override fun run() {
        try {
            task.run()
        } finally {
            // Scheduling the next task in finally keeps the serial queue draining even when this
            // task throws.
            executor.scheduleNext()
        }
    }
}
