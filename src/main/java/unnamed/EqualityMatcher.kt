/*
 * Maps an integer opcode to a two-argument function. Opcodes 0 to 15 return a Boolean equality
 * check: either argument may first be cast to KeyedEntry and reduced to its key, depending on the
 * opcode. Any other opcode returns false or an ARGB int from a ColorValues value. The companion
 * builds one shared instance for each opcode from 0 to 16.
 */
package unnamed

class EqualityMatcher(val opcode: Int): (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (opcode) {
            0, 1, 6, 7 -> p1 == (p2 as KeyedEntry).key
            2, 3, 4, 5 -> p1 == p2
            8, 9, 12, 13 -> (p1 as KeyedEntry).key == (p2 as KeyedEntry).key
            10, 11, 14, 15 -> (p1 as KeyedEntry).key == p2
            else -> {
                // p1 is only cast to Record here, so a non-Record throws ClassCastException. The
                // result depends on p2 alone.
                p1 as Record
                val value = (p2 as ColorValues).value
                // A packed value of 16 is stored as false, anything else as its int form.
                if (value == 16L) false else colorToArgb(value)
            }
        }
    }

    companion object {
        val fieldMatcher0 = EqualityMatcher(0)
        val fieldMatcher1 = EqualityMatcher(1)
        val fieldMatcher2 = EqualityMatcher(2)
        val fieldMatcher3 = EqualityMatcher(3)
        val fieldMatcher4 = EqualityMatcher(4)
        val fieldMatcher5 = EqualityMatcher(5)
        val fieldMatcher6 = EqualityMatcher(6)
        val fieldMatcher7 = EqualityMatcher(7)
        val fieldMatcher8 = EqualityMatcher(8)
        val fieldMatcher9 = EqualityMatcher(9)
        val fieldMatcher10 = EqualityMatcher(10)
        val fieldMatcher11 = EqualityMatcher(11)
        val fieldMatcher12 = EqualityMatcher(12)
        val fieldMatcher13 = EqualityMatcher(13)
        val fieldMatcher14 = EqualityMatcher(14)
        val fieldMatcher15 = EqualityMatcher(15)
        val fieldMatcher16 = EqualityMatcher(16)
    }
}
