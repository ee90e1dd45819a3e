/*
 * Exception carrying a required integer code plus an optional message and sub-code.
 */
package unnamed

class CodedException2(
    val code: Int,
    val errorMessage: String? = null,
    val subCode: Int? = null,
) : Exception()
