package unnamed

/** Flags of the SDK account state that stop tracking. */
enum class AccountFlag {
    ACCOUNT_SUSPENDED,
    SDK_DISABLED,
    USER_STATE_CONTEXT_INVALID
}
