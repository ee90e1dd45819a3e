/*
 * Runs a suspending block and logs any Exception instead of rethrowing it, including
 * CancellationException.
 */
package unnamed

class SuspendifyOnSerialIoWrapper(private val block: suspend () -> Unit) {

    suspend fun run() {
        try {
            block.invoke()
        } catch (ex: Exception) {
            Logging.logMessageWithError(LogLevel.ERROR, "Exception in suspendifyOnSerialIO", ex)
        }
    }

}
