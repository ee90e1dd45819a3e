package unnamed

/**
 * The comparison a targeting condition applies to an attribute value.
 */
enum class ConditionOperator {
    EQUAL_TO,
    GREATER_THAN,
    LESS_THAN,
    BETWEEN,
    IN,
    EXISTS
}
