/*
 * Turns a regex match into a NameValuePair of its first and second capture groups, returning null
 * when they cannot be read. invoke and parsePair update the shared stateA and stateB counters. An
 * even sum at either check throws NullPointerException instead of returning.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.Result
import kotlin.text.MatchResult

internal object VersionPairParser : Function1<MatchResult.Destructured, NameValuePair?> {

    @JvmField
    var stateA = 0

    @JvmField
    var stateB = 1

    init {
        if (101 % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun parsePair(destructured: MatchResult.Destructured): NameValuePair? {

        fun tryParsePair(): NameValuePair {

            return NameValuePair(
                destructured.match.groupValues[1],
                destructured.match.groupValues[2]
            )
        }

        // A match with fewer than two groups throws IndexOutOfBoundsException here, and that
        // failure becomes null below.
        val parsed = Result.runCatching { tryParsePair() }
        if (parsed.isSuccess) {
            val f = stateB
            stateA = (((f or 0x35) shl 1) - (f xor 0x35)) % 128
        }

        val pair = ContextBinder.getOrDefault(parsed.toResult2(), null) as NameValuePair?

        val e = stateA
        // From a fresh start, invoke sets stateB to 29 and a successful parse sets stateA to 82.
        // Since 82 + 21 = 103 is odd, the pair is returned.
        val i = (e and 0x15) + (e or 0x15)
        stateB = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return pair
    }

    override fun invoke(destructured: MatchResult.Destructured): NameValuePair? {

        stateB = (stateA + 29) % 128

        val result = parsePair(destructured)

        val e = stateA
        val i = (e xor 0x37) + ((e and 0x37) shl 1)
        stateB = i % 128

        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }
}
