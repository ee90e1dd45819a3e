/*
 * Static helpers: a lazily built main-thread Handler, a null-safe equality test, backslash
 * escaping for strings and protobuf byte strings, and two collection-to-array copies. The handler
 * is cached in a volatile field behind double-checked locking, so concurrent first calls build it
 * at most once. Both toArray methods trust the iterator over size(), growing or trimming the
 * result to the number of elements actually returned, so a collection that shrinks or grows during
 * the copy still yields an exact array.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.Arrays

object CollectionUtils {
    @Volatile
    @JvmField
    var mainHandler: Handler? = null

    @JvmField
    val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

    @JvmStatic
    fun valuesEqual(a: Any?, b: Any?): Boolean {
        // a === b covers two nulls, so valuesEqual(null, null) is true, while valuesEqual(null, x)
        // is false and equals is never called on null.
        return a === b || (a != null && a == b)
    }

    @JvmStatic
    fun getMainHandler(): Handler? {
        // The unlocked read is a fast path; the second null check inside the lock stops two racing
        // threads from each building a handler, and @Volatile makes the finished handler visible
        // to other threads.
        if (mainHandler != null) return mainHandler
            synchronized(CollectionUtils::class.java) {
                if (mainHandler == null) {
                    // createAsync gives an asynchronous Handler on the main looper, whose messages
                    // are not held back by sync barriers.
                    mainHandler = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper())
                }
            }
        return mainHandler
    }

    /**
     * Prefixes each of `,[]{}` and the backslash with a backslash.
     */
    @JvmStatic
    fun escapeSpecialChars(s: String): String {
        val n = s.length
        val result = StringBuilder(n)

        for (i in 0 until n) {
            val ch = s[i]

            // For example, "a,b" becomes "a\,b".
            if (",[]{}\\".contains(ch)) {
                result.append('\\')
                result.append(ch)
            } else {
                result.append(ch)
            }

        }
        return result.toString()
    }

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size

        // Fast path for empty collections
        if (size == 0) return EMPTY_ARRAY
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY_ARRAY

        // Estimate the size of the array to be returned
        var array: Array<Any?> = arrayOfNulls<Any?>(size)

        var i = 0
        while (true) {
            array[i++] = iterator.next()
            // Adjust array size if needed
            if (i >= array.size) {
                if (!iterator.hasNext()) {
                    return array
                } else {
                    // Growth is about 1.5 times: i = 4 gives (13 ushr 1) = 6. If the arithmetic
                    // overflows so newSize ≤ i, the size is capped at Int.MAX_VALUE - 2, and
                    // OutOfMemoryError is thrown once even that is full.
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        newSize = Int.MAX_VALUE - 2
                        if (i >= newSize) {
                            throw OutOfMemoryError()
                        }
                    }
                    array = array.copyOf(newSize)
                }
            } else if (!iterator.hasNext()) {
                // When the iterator ends early the array is trimmed, so a size of 5 with only 3
                // elements returns a length-3 array.
                return array.copyOf(i)
            }
        }
    }

    @JvmStatic
     fun toArray(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
        val size = collection.size
        var array: Array<Any?>
        var count: Int = 0
        if (size == 0) {
            if (a.size > 0) {
                // For an empty collection, a null is written at a[0] and the caller's array is
                // returned.
                a[0] = null
            }
            array = a
        } else {
            var iterator: Iterator<*> = collection.iterator()
            if (!iterator.hasNext()) {
                if (a.size > 0) {
                    a[0] = null
                }
                array = a
            } else {
                array = if (size > a.size) {
                    // When a is too small, a new array of a's component type is created by
                    // reflection, so the element type of the result follows the caller's array.
                    java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>
                } else {
                    a
                }

                // See the implementation of toArray
                while (true) {
                    array[count++] = iterator.next()
                    if (count >= array.size) {
                        if (!iterator.hasNext()) {
                            return array
                        }
                        var newSize: Int = (count * 3 + 1) ushr 1
                        if (newSize <= count) {
                            newSize = Int.MAX_VALUE - 2
                            if (count >= newSize) {
                                throw OutOfMemoryError()
                            }
                        }
                        array = Arrays.copyOf(array, newSize)
                    } else if (!iterator.hasNext()) {
                        // A newly allocated array is trimmed to count; the caller's own array is
                        // kept and gets a null right after the last element. Here count is below
                        // array.size, so the index is in range.
                        if (array !== a) {
                            return Arrays.copyOf(array, count)
                        }
                        array[count] = null
                        return array
                    }
                }
            }
        }
        return array
    }

    @JvmStatic
    fun escapeBytes(arr: com.google.protobuf.ByteString): String {
        val sb = StringBuilder(arr.size())

        for (i in 0 until arr.size()) {
            // The byte is sign-extended, so 0xFF becomes -1; the masks below still give the digits
            // 3, 7 and 7, producing "\377", while 0x01 produces "\001".
            val b = arr.byteAt(i).toInt()
            when (b) {
                '\"'.toInt() -> {
                    sb.append("\\\"")
                }
                '\''.toInt() -> {
                    sb.append("\\\'")
                }
                '\\'.toInt() -> {
                    sb.append("\\\\")
                }
                '\u0007'.toInt() -> sb.append("\\a")
                '\b'.toInt() -> sb.append("\\b")
                '\n'.toInt() -> sb.append("\\n")
                '\t'.toInt() -> sb.append("\\t")
                0x0b -> {
                    sb.append("\\v")
                }
                '\u000c'.toInt() -> sb.append("\\f")
                '\r'.toInt() -> sb.append("\\r")
                else -> if (b >= 0x20 && b <= 0x7e) {
                    sb.append(b.toChar());
                }
                else {
                    sb.append('\\')
                    sb.append((((b ushr 6) and 3) + '0'.toInt()).toChar())
                    sb.append((((b ushr 3) and 7) + '0'.toInt()).toChar())
                    sb.append(((b and 7) + '0'.toInt()).toChar());
                }
            }
        }

        return sb.toString()
    }
}
