/*
 * Immutable value carrying an account's app identifier string, compared by value.
 */
package unnamed

internal data class AccountMeta(
    val appId: String,
)
