/*
 * Closed state with an optional cause, equal to another exactly when the causes are equal; a null
 * cause hashes to 0.
 */
package unnamed

// Closed state with cause
class ClosedWithCause(val cause: Throwable?) : ClosedState() {
    override fun equals(other: Any?): Boolean {
        return other is ClosedWithCause && cause == other.cause
    }

    override fun hashCode(): Int {
        return cause?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Closed($cause)"
    }
}
