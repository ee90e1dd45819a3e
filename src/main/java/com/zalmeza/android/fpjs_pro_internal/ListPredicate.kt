/*
 * Predicate over any list that returns false for every input.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ListPredicate : (List<kotlin.Any>) -> Boolean {
    override fun invoke(list: List<Any>): Boolean {
        return false
    }
}
