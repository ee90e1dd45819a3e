/*
 * Immutable record of a millisecond timestamp and its ReasonCode.
 */
package unnamed;

public final class TimedBlockState {
    public final long timestampMillis;
    public final ReasonCode reason;

    static {
        // Reading this constant forces ReasonCode to initialize along with this class.
        ReasonCode defaultReason = ReasonCode.REASON_UNKNOWN;
    }

    public TimedBlockState(long timestampMillis, ReasonCode reason) {
        this.timestampMillis = timestampMillis;
        this.reason = reason;
    }
}
