/*
 * Exposes one string, computed once on first access, as a static field for Java callers.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object Asn1Object {

    @JvmField
    val value: String = fQ24217.y7.e.vD14832N6715()
}
