/*
 * Returns its argument unchanged, as a pass-through mapping function.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object IdentityFunction : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        return value
    }
}
