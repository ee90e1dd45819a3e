package unnamed

/**
 * Result of a channel operation: either a successful value or a failure, which may be a closed channel
 * keeping the cause of closure, if it was present.
 */
@JvmInline
public value class ChannelResult<out T>(
    public val holder: Any?
) {
    /** A convenience method to throw an exception if this instance represents failure. */
    public fun getOrThrow() {
        // Any holder that is not Failed is a success, and this returns normally.
        val holder = this.holder
        if (holder !is Failed) {
            return
        }
        // A closed channel that has a cause rethrows that exact cause.
        if (holder is Closed) {
            val cause = holder.cause
            if (cause != null) {
                throw cause
            }
            ErrorUtils.illegalState("Trying to call 'getOrThrow' on a channel closed without a cause")
            return
        }
        ErrorUtils.illegalState("Trying to call 'getOrThrow' on a failed result of a non-closed channel")
    }

    public companion object {
        @JvmField
        public val CLOSED: Failed = Failed()
    }

    /**
     * Only Closed uses its own text. A success and a non-closed failure both print as Value(...).
     */
    override fun toString(): String =
        when (holder) {
            is Closed -> holder.toString()
            else -> "Value($holder)"
        }
}
