package unnamed

/** Orders app version names ("4.10.2") part by part as numbers. */
object VersionComparator {

    /**
     * Negative when a is older than b, 0 when they are the same, positive when a is newer. Missing
     * parts count as 0 ("4.1" equals "4.1.0"); a part that is not a number counts as 0.
     */
    @JvmStatic
    fun compare(a: String, b: String): Int {
        val left = a.split('.')
        val right = b.split('.')
        for (i in 0 until maxOf(left.size, right.size)) {
            val l = left.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val r = right.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (l != r) return l.compareTo(r)
        }
        return 0
    }
}
