package unnamed

/**
 * startTime is held as a plain string and is never parsed here.
 */
@Serializable2
data class BatchSession(val sessionId: String, val startTime: String) {

    companion object
}
