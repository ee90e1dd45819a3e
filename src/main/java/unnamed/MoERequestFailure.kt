/*
 * Immutable record of a failed request: reason, optional message and cause.
 */
package unnamed

data class MoERequestFailure(

    val reason: FailureReason,

    val message: String?,

    val cause: Throwable?
)
