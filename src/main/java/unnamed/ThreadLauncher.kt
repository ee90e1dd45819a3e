package unnamed

/** Runs work on a new thread of its own. */
object ThreadLauncher {
    @JvmStatic
    fun runOnThread(task: Runnable, daemon: Boolean): Thread {
        val thread = Thread(task, "PushSdkInit")
        thread.isDaemon = daemon
        thread.start()
        return thread
    }
}
