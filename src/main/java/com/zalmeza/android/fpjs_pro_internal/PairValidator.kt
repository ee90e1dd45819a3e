/*
 * Returns the second pair's Int when both pairs' strings are empty or whitespace, else null; at
 * least two pairs are needed.
 */
package com.zalmeza.android.fpjs_pro_internal

object PairValidator : (List<Pair<String, Int>>) -> Int? {
    override fun invoke(pairs: List<Pair<String, Int>>): Int? {
        val firstText = pairs[0].first
        val (secondText, resId) = pairs[1]
        return if (firstText.isBlank() && secondText.isBlank()) resId else null
    }
}
