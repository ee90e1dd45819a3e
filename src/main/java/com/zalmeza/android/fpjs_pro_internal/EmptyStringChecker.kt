/*
 * Tests whether a string has zero length, so a string of spaces counts as not empty.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object EmptyStringChecker : (String) -> Boolean {

    override fun invoke(string: String): Boolean =
        string.isEmpty()
}
