/*
 * Logs failures to confirm an opened notification at INFO level: CodedException2 with its status
 * code and response and no throwable, and any other exception with a generic message and the
 * exception attached.
 */
package unnamed

object NotificationOpenedErrorHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        if (e is CodedException2) {
            val errorMessage = "Notification opened confirmation failed with statusCode: " +
                    "${e.statusCode} response: ${e.response}"

            OneSignalLog.logMessageWithError(LogLevel.INFO, errorMessage, null)
        } else {
            OneSignalLog.logMessageWithError(
                LogLevel.INFO,
                "Unexpected error in notification opened confirmation", e,
            )
        }
    }
}
