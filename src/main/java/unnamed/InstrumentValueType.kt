package unnamed

/** Whether an instrument records long or double values. */
enum class InstrumentValueType {
    LONG,
    DOUBLE
}
