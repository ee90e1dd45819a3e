/*
 * Closed set of four value-kind markers. Each holds one shared instance in its companion object,
 * so callers can compare against that instance or branch exhaustively on the subtype.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class ValueTag {
    class TextTag : ValueTag() {
        companion object {
            val instance: TextTag = TextTag()
        }
    }
    class FlagTag : ValueTag() {
        companion object {
            val instance: FlagTag = FlagTag()
        }
    }
    class NumericTag : ValueTag() {
        companion object {
            val instance: NumericTag = NumericTag()
        }
    }
    class ListTag : ValueTag() {
        companion object {
            val instance: ListTag = ListTag()
        }
    }
}
