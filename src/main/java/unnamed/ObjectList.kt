package unnamed

/**
 * Compact list for objects.
 *
 * @param T Type of the contained objects
 */
abstract class ObjectList<T> {
    /**
     * Only the first size slots hold list content; the array may be longer.
     */
    lateinit var elements: Array<T>

    /**
     * The number of elements in the list.
     */
    @JvmField
    var size: Int = 0

    /**
     * Returns `true` if this list has no elements.
     */
    fun isEmpty(): Boolean = size == 0

    /**
     * Returns `true` if this list has any elements.
     */
    fun isNotEmpty(): Boolean = size != 0

    /**
     * Only the first size slots are compared, in order. Lists with different spare capacity can
     * still be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ObjectList<*>) return false
        if (other.size != size) return false

        val a = elements
        val b = other.elements
        if (isEmpty()) return true
        for (i in 0 until size) {
            if (a[i] != b[i]) return false
        }
        return true
    }

    /**
     * A plain sum of per-element terms, so the result ignores order: [a, b] and [b, a] hash alike.
     */
    override fun hashCode(): Int {
        val elements = elements
        var result = 0
        for (i in 0 until size) {
            result += 31 * elements[i].hashCode()
        }
        return result
    }

    override fun toString(): String {
        val transform = ValueFormatter(this, 18)
        val builder = StringBuilder("[")
        val content = elements
        for (i in 0 until size) {
            if (i != 0) {
                builder.append(", ")
            }
            builder.append(transform.invoke(content[i]) as CharSequence)
        }
        builder.append("]")
        return builder.toString()
    }

    fun throwIndexOutOfBounds(index: Int) {
        // With size 3, index 5 gives "Index 5 must be in 0..2". An empty list reports "0..-1".
        throw IndexOutOfBoundsException("Index $index must be in 0..${size - 1}")
    }

    /**
     * Returns the element at the given [index] or throws an [IndexOutOfBoundsException].
     */
    operator fun get(index: Int): T {
        // Checked against size rather than the array length, so slots past size are never
        // returned.
        if (index !in 0 until size) {
            throwIndexOutOfBounds(index)
        }
        return elements[index]
    }

    /**
     * Returns the first element.
     */
    val first: T?
        get() {
            if (!isEmpty()) {
                return elements[0]
            }
            // An empty list goes to ThrowableHelper.fail; null is returned only if that call
            // returns.
            ThrowableHelper.fail("ObjectList is empty.")
            return null
        }

    /**
     * Returns first index of [element], or -1 if the list does not contain element.
     */
    fun indexOf(element: T): Int {
        val content = elements
        // A null element matches only null slots; otherwise element's equals decides.
        if (element == null) {
            for (i in 0 until size) {
                if (content[i] == null) {
                    return i
                }
            }
        } else {
            for (i in 0 until size) {
                if (element == content[i]) {
                    return i
                }
            }
        }
        return -1
    }
}
