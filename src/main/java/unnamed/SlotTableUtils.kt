/*
 * Helpers over sorted location lists and a flat group array where each group takes five ints.
 * Lookup uses a binary search on locations, and searchKeyIndex turns a miss into an insertion
 * point.
 */
@file:JvmName("SlotTableUtils")

package unnamed

import java.util.ConcurrentModificationException

fun searchKeyIndex(list: ArrayList<LocationInfo>, key: Int, align: Int): Int {
    val location = binarySearchKey(list, key, align)
    // A miss is encoded as -(insertion point + 1), so -3 becomes index 2.
    return if (location >= 0) location else -(location + 1)
}

fun binarySearchKey(list: ArrayList<LocationInfo>, key: Int, align: Int): Int {
    var low = 0
    var high = list.lastIndex
    while (low <= high) {
        val mid = (low + high).ushr(1) // safe from overflows
        var info = list[mid].location
        // Negative locations are shifted by align before comparing; e.g. -2 with align 10 compares
        // as 8.
        if (info < 0) info += align
        when {
            info < key -> low = mid + 1
            info > key -> high = mid - 1
            else -> return mid // key found
        }
    }
    return -(low + 1) // key not found
}

fun getNodeSize(index: Int, groups: IntArray): Int {
    val address = index * 5
    val size = groups[address + 4]
    // Example: field 0x30000000 shifts to 3, which has two set bits, so the result is two plus
    // slot 4's value.
    return (groups[address + 1] shr 28).countOneBits() + size
}

fun IntArray.setDataOffset(slot: Int, offset: Int) {
    val index = slot * 5 + 1
    // Keeps the top six bits and replaces the low 26 with offset, so offset must fit in 26 bits.
    val value = this[index] and 0xFC000000.toInt()
    this[index] = value or offset
}

fun throwConcurrentModification(): Nothing {
    throw ConcurrentModificationException()
}
