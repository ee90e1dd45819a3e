package unnamed

/**
 * The QR version range a symbol falls in: 1-9, 10-26 or 27-40. The width of a segment's
 * character-count field changes between the ranges.
 */
enum class QrVersionSize {
    SMALL,
    MEDIUM,
    LARGE
}
