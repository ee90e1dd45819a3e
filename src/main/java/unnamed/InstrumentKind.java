package unnamed;

/**
 * An enumeration that lists the kinds of instruments.
 */
public enum InstrumentKind
{
    /**
     * Reordering constants changes their ordinal() values.
     */
    COUNTER,

    UP_DOWN_COUNTER,

    HISTOGRAM,

    OBSERVABLE_COUNTER,

    OBSERVABLE_UP_DOWN_COUNTER,

    OBSERVABLE_GAUGE,

    GAUGE
}
