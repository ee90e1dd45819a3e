/*
 * Holds one recorded crash (its stack trace, time, number and key) and builds equality, hashing
 * and the text form from those four values.
 */
package unnamed

class CrashData constructor(
    val stackTrace: String,
    val timestamp: Long,
    val crashNumber: Int,
    val crashKey: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrashData) return false

        if (crashNumber != other.crashNumber) return false
        if (stackTrace != other.stackTrace) return false

        if (timestamp != other.timestamp) return false
        return crashKey == other.crashKey
    }

    /**
     * Starts at zero and folds in each field with the factor 31, so objects that are equal under
     * equals always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + crashNumber
        result = 31 * result + stackTrace.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + crashKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "CrashData(id=$crashNumber, trace=$stackTrace, time=$timestamp, crashId=$crashKey)"
    }

}
