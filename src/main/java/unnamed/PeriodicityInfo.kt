/*
 * Holds a repeat interval and a flex interval in milliseconds as a value type whose equality, hash
 * and text form all use both fields.
 */
package unnamed

class PeriodicityInfo(
        val repeatIntervalMillis: Long,
        val flexIntervalMillis: Long
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as PeriodicityInfo?
        return that?.repeatIntervalMillis == repeatIntervalMillis &&
                that?.flexIntervalMillis == flexIntervalMillis
    }

    override fun hashCode(): Int {
        // Each Long is folded to 32 bits by XORing its high half into its low half, then combined
        // with the usual multiplier of 31.
        var result = (repeatIntervalMillis xor repeatIntervalMillis.ushr(32)).toInt()
        result = 31 * result + (flexIntervalMillis xor flexIntervalMillis.ushr(32)).toInt()
        return result
    }

    override fun toString(): String {
        return "PeriodicityInfo{" +
                "repeatIntervalMillis=" + repeatIntervalMillis +
                ", flexIntervalMillis=" + flexIntervalMillis +
                '}'.toString()
    }
}
