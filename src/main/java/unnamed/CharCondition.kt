package unnamed

/** The char tests of the instant parser, chosen by [kind]. */
class CharCondition(private val kind: Int) : (Char) -> Boolean {

    override fun invoke(c: Char): Boolean {
        return when (kind) {
            15, 16 -> c == '-'
            17 -> c == 'T' || c == 't'
            18, 19 -> c == ':'
            else -> c in '0'..'9'
        }
    }
}
