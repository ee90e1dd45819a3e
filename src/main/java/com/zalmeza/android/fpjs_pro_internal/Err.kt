/*
 * Failure side of Result2, holding any error value, with equality and hashing based on that value.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class Err<E>(val value: E) : Result2() {
    override fun toString(): String = "Err($value)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means only two Err instances can be equal, whatever their
        // generic type.
        if (other == null || Err::class.java != other.javaClass) return false

        other as Err<*>

        return value == other.value
    }

    override fun hashCode(): Int {
        // A null error hashes to 0, which is consistent with equals treating two null values as
        // equal.
        return value?.hashCode() ?: 0
    }
}
