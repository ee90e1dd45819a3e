/*
 * A closed set of two singleton cases, so a when over them needs no else.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class SealedVariant {

    object VariantOne : SealedVariant()

    object VariantTwo : SealedVariant()
}
