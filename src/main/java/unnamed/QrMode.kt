package unnamed

/**
 * A QR code data segment's encoding mode. [countBitsByVersionRange] gives the width of the
 * segment's character-count field for versions 1-9, 10-26 and 27-40.
 */
enum class QrMode(private val countBitsByVersionRange: IntArray, val bits: Int) {
    NUMERIC(intArrayOf(10, 12, 14), 0x01),
    ALPHANUMERIC(intArrayOf(9, 11, 13), 0x02),
    BYTE(intArrayOf(8, 16, 16), 0x04),
    FNC1_FIRST_POSITION(intArrayOf(0, 0, 0), 0x05),
    ECI(intArrayOf(0, 0, 0), 0x07),
    KANJI(intArrayOf(8, 10, 12), 0x08);

    /** The width in bits of the character-count field in a symbol of [version]. */
    fun getCharacterCountBits(version: QrVersion): Int {
        val number = version.number
        val range = if (number <= 9) 0 else if (number <= 26) 1 else 2
        return countBitsByVersionRange[range]
    }
}
