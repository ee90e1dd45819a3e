package unnamed

/**
 * Stored details of the current user session.
 */
class UserSession : PreferenceWriter() {

    /** Identifier of the user session. */
    val sessionId: String
        get() = readValue("sessionId", null) as? String ?: ""

    /** When the session started; defaults to the current time. */
    val startTime: Long
        get() = readLong("startTime", StartTimeDefault)

    /** Last focus time; defaults to the current time. */
    val focusTime: Long
        get() = readLong("focusTime", FocusTimeDefault)

    /** Total active duration of the session; defaults to 0. */
    val activeDuration: Long
        get() = readLong("activeDuration", ActiveDurationDefault)

    /** Whether the session is valid; defaults to false. */
    val isValid: Boolean
        get() = readBoolean("isValid", ValidDefault)

    //region Defaults

    private object ValidDefault : () -> Boolean {
        // Defaults are functions, so they are evaluated on each read that finds no stored value.
        override fun invoke(): Boolean {
            return false
        }
    }
    /**
     * Without a stored start time, every read returns the current clock, so two reads can differ.
     */
    private object StartTimeDefault : () -> Long {
        override fun invoke(): Long {
            return System.currentTimeMillis()
        }
    }
    /**
     * Like the start time, a missing focus time reads as whatever the current time is at that
     * moment.
     */
    private object FocusTimeDefault : () -> Long {
        override fun invoke(): Long {
            return System.currentTimeMillis()
        }
    }
    /**
     * A missing active duration reads as zero, not as elapsed time.
     */
    private object ActiveDurationDefault : () -> Long {
        override fun invoke(): Long {
            return 0L
        }
    }

    //endregion

}
