/*
 * Holds the fields of an authentication error; only message may be null.
 */
package unnamed

data class AuthenticationErrorResponse(
		val code : String,
		val token : String,
		val userIdentifier : String,
		val message : String?
)
