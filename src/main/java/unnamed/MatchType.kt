package unnamed

/**
 * For a condition holding several values: whether the attribute must match any one of them or
 * all of them.
 */
enum class MatchType {
    ANY_OF,
    ALL_OF
}
