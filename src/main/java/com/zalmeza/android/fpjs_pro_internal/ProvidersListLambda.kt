/*
 * Supplies a list of providers by delegating to ProvidersSource.dispatch with fresh keys from
 * Hasher.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.functions.Function0

internal class ProvidersListLambda(arity: Int) : Function0<List<*>> {
    override fun invoke(): List<*> {
        return getProviders()
    }

    private fun getProviders(): List<*> {
        val key = Hasher.nextKey()
        // The result is cast to List, so any other returned type throws ClassCastException.
        return ProvidersSource.dispatch(
            Hasher.nextKey(),
            Hasher.nextKey(),
            Hasher.nextKey(),
            key,
            -506889935,
            arrayOf<Any?>(),
            506889935
        ) as List<*>
    }

}
