/*
 * Emits one value per occupied slot of a slot-array table to a collector. Kind picks the source
 * and what is emitted: key-value entries, keys, set elements or values.
 */
package unnamed

class SlotSuspendLambda(
    val source: Any,
    val kind: Int
) : suspend (ValueCollector) -> Unit {
    override suspend fun invoke(
        collector: ValueCollector
    ) {
        when(kind) {
            0 -> {
                val map = (source as ObjectMapHolder<*, *>).set
                emitSlots(collector, map.control) { i -> SlotEntry(2, map.keys[i], map.values[i]) }
            }

            1 -> {
                val set = (source as ObjectMapHolder<*, *>).set
                emitSlots(collector, set.control) { i -> set.keys[i] }
            }

            2 -> {
                val set = (source as ObjectSetHolder<*>).set
                emitSlots(collector, set.control) { i -> set.slots[i] }
            }

            else -> {
                val set = (source as ObjectMapWrapper).set
                emitSlots(collector, set.control) { i -> set.values[i] }
            }
        }
    }

    // Walks the control words eight bytes at a time and emits every occupied slot.
    private suspend inline fun emitSlots(
        collector: ValueCollector,
        control: LongArray,
        value: (Int) -> Any?
    ) {
        val last = control.size - 2
        for (i in 0..last) {
            var current = control[i];
            if (current and (current.inv() shl 7) and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // Every word but the last yields 8 slots. On the last word, i - last is 0, its
                // inverse is -1 and the unsigned shift gives 1, so only 7 are read; for example,
                // with i = 3 and last = 3, slots = 7.
                val slots = 8 - (i - last).inv().ushr(31)
                for (j in 0 until slots) {
                    // A low byte below 128 marks an occupied slot. The slot index is the word
                    // index times 8 plus the byte, so word 2, byte 3 is slot 19.
                    if (current and 0xffL < 128L) {
                        collector.emit(value((i shl 3) + j))
                    }
                    current = current shr 8
                }
                if (slots != 8) return
            }
            if (i == last) return
        }
    }
}
