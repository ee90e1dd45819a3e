/*
 * Identifies a frame by group key and optional offset; equality, hashing and text use only these
 * two and ignore the constructor's source argument.
 */
package unnamed

class ComposeStackTraceFrame(
    val groupKey: Int,
    sourceInformation: jef?,
    val groupOffset: Int?
) {

    // The source information is not kept, it always counts as null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeStackTraceFrame) return false
        if (groupKey != other.groupKey) return false
        if (groupOffset != other.groupOffset) return false
        return true
    }

    override fun hashCode(): Int {
        // Key 1 with a null offset gives (1 * 31 + 0) * 31 + 0 = 961.
        val result = (groupKey * 31 + 0) * 31
        return result + (groupOffset?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ComposeStackTraceFrame(groupKey=$groupKey, sourceInfo=null, groupOffset=$groupOffset)"
}
