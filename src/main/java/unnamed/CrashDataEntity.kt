/*
 * Holds one stored crash record, with equality and hashing over all four fields and a toString
 * that labels rowId as id.
 */
package unnamed

data class CrashDataEntity(
    val stackTrace: String,
    val timestamp: Long,
    val rowId: Int,
    val crashId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrashDataEntity) return false

        if (rowId != other.rowId) return false
        if (stackTrace != other.stackTrace) return false
        if (timestamp != other.timestamp) return false
        if (crashId != other.crashId) return false

        return true
    }

    /**
     * Starts from rowId and multiplies by 31 before adding each of the other fields, so it covers
     * the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = rowId
        result = result * 31 + stackTrace.hashCode()
        result = result * 31 + timestamp.hashCode()
        result = result * 31 + crashId.hashCode()
        return result
    }

    override fun toString() =
        "CrashDataEntity(id=$rowId, trace=$stackTrace, time=$timestamp, crashId=$crashId)"
}
