/*
 * Compares arrays by content, following nested arrays and using java.util.Arrays.equals for
 * primitive arrays and for the storage inside the unsigned array wrappers. The check is a static
 * companion function, so callers never need an instance, and the class itself only passes 0 to
 * AbstractEquality.
 */
package unnamed

import java.util.Arrays

public open class ArrayEquality : AbstractEquality {
    public constructor() : super(0)

    /**
     * Both constructors pass 0 to the superclass, and this one never reads its argument.
     */
    public constructor(ignored: Int) : super(0)

    public companion object {
        /**
         * Compares two arrays element by element, descending into nested arrays and
         * comparing primitive and wrapped arrays by content.
         */
        @JvmStatic
        public fun deepEquals(first: Array<*>, second: Array<*>): Boolean {
            // The same reference on both sides skips every check and reaches the final true.
            if (first !== second) {
                // Arrays of different lengths are unequal before any element is looked at.
                if (first.size == second.size) {
                    for (index in first.indices) {
                        val left = first[index]
                        val right = second[index]
                        // A pair fails if it is not the same reference and exactly one side is
                        // null, or if the matching type branch reports a difference; two nulls
                        // count as the same reference and pass.
                        if (left !== right && (left == null || right == null || when {
                                // Nested object arrays recurse, so [1, [2]] equals a separate [1,
                                // [2]].
                                left is Array<*> && right is Array<*> -> !deepEquals(left, right)
                                left is ByteArray && right is ByteArray -> !Arrays.equals(left, right)
                                left is ShortArray && right is ShortArray -> !Arrays.equals(left, right)
                                left is IntArray && right is IntArray -> !Arrays.equals(left, right)
                                left is LongArray && right is LongArray -> !Arrays.equals(left, right)
                                left is FloatArray && right is FloatArray -> !Arrays.equals(left, right)
                                left is DoubleArray && right is DoubleArray -> !Arrays.equals(left, right)
                                left is CharArray && right is CharArray -> !Arrays.equals(left, right)
                                left is BooleanArray && right is BooleanArray -> !Arrays.equals(left, right)
                                left is UnsignedByteArrayValue && right is UnsignedByteArrayValue ->
                                    !Arrays.equals(left.storage, right.storage)
                                left is UnsignedShortArrayValue && right is UnsignedShortArrayValue ->
                                    !Arrays.equals(left.storage, right.storage)
                                left is UnsignedIntArrayValue && right is UnsignedIntArrayValue ->
                                    !Arrays.equals(left.storage, right.storage)
                                left is UnsignedLongArrayValue && right is UnsignedLongArrayValue ->
                                    !Arrays.equals(left.storage, right.storage)
                                else -> left != right
                            })
                        ) {
                            return false
                        }
                    }
                    return true
                }
                return false
            }
            return true
        }
    }
}
