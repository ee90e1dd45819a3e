/*
 * Wraps one nullable result; equality, hashing and text depend only on that value.
 */
package unnamed

class OutputResult(val result: Any?) {
    override fun equals(other: Any?): Boolean {
        return other is OutputResult && result == other.result
    }

    /**
     * A null result hashes to 0.
     */
    override fun hashCode(): Int = result?.hashCode() ?: 0

    override fun toString(): String {
        return "OutputResult(result=$result)"
    }
}
