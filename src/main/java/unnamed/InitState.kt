package unnamed

/** Where the push SDK's initialisation stands. */
enum class InitState {
    NOT_STARTED,
    IN_PROGRESS,
    SUCCESS,
    FAILED;

    /** True once initialisation has started and not failed, so the SDK must not be initialised again. */
    fun isSDKAccessible(): Boolean = this == IN_PROGRESS || this == SUCCESS
}
