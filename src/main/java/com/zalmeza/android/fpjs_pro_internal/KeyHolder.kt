/*
 * Exposes one string, computed once on first access, as a static field for Java callers.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object KeyHolder {

    @JvmField
    val value: String = fQ24217.c.e.vD14832N6715()
}
