package unnamed

/** A parsed instant, epoch seconds and nanoseconds of the second. */
class InstantParseSuccess(val epochSeconds: Long, val nanos: Int) {

    fun toInstant(): Instant2 {
        if (epochSeconds < Instant2.MIN.seconds || epochSeconds > Instant2.MAX.seconds) {
            throw IllegalArgumentException(
                "The parsed date is outside the range representable by Instant (Unix epoch second $epochSeconds)"
            )
        }
        return AlignmentConstants.ofEpochSecondNanos(epochSeconds, nanos.toLong())
    }
}
