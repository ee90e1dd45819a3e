/*
 * Exposes one string, computed once on first access, as a static field for Java callers.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object DefaultsHolder {

    @JvmField
    val value: String = fQ24217.m.e.vD14832N6715()
}
