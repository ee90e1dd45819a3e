package com.zalmeza.android.fpjs_pro_internal

object PairValidator : (List<Pair<String, Int>>) -> Int? {
    /**
     * Needs two pairs; returns the second id only when both strings are blank.
     */
    override fun invoke(p: List<Pair<String, Int>>): Int? {
        val str1 = p[0].first
        val (str2, resId) = p[1]
        return if (str1.isBlank() && str2.isBlank()) resId else null
    }
}
