package unnamed

/**
 * The comparison a date filter applies to a date attribute.
 */
enum class FilterOperator {
    ON,
    BEFORE,
    AFTER,
    BETWEEN,
    IN_THE_LAST,
    IN_THE_NEXT,
    TODAY,
    EXISTS
}
