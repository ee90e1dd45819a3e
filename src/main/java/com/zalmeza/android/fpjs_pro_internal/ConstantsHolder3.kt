/*
 * Holds a single tag string, computed once when the object loads.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ConstantsHolder3 {
    @JvmField
    val tag: String = fQ24217.h3.e.vD14832N6715()
}
