/*
 * Holds one label, computed once when the object is first accessed.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ConstantsHolder2 {

    val label = fQ24217.m3.e.vD14832N6715()
}
