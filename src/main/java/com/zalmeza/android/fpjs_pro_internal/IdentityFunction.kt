package com.zalmeza.android.fpjs_pro_internal

internal object IdentityFunction : Function1<Any, Any> {

    /**
     * Returns the same reference it was given, not a copy.
     */
    override fun invoke(p1: Any): Any {
        return p1
    }
}
