/*
 * Settlement subtype that wraps a Result. Two instances are equal exactly when their results are
 * equal, and hashing delegates to the result.
 */
package unnamed

class SettledResult(val result: Result) : Settlement() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettledResult) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        return result.hashCode()
    }

    override fun toString(): String {
        return "Settled(result=$result)"
    }
}
