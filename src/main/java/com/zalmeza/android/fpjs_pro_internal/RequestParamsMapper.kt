/*
 * Builds a two-entry map from RequestParams, with both keys taken from StringTable. One key maps
 * to a string computed by RequestParams.dispatch over the params, and the other maps to
 * params.value.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.MapBuilder

object RequestParamsMapper : (RequestParams) -> Map<String, String> {
    override fun invoke(params: RequestParams): Map<String, String> {
        val label = StringTable.ComputedParamKey.entry.value()
        val seed = ParamSeed.next()
        val seed1 = ParamSeed.next()
        val seed2 = ParamSeed.next()
        val value = RequestParams.dispatch(
            ParamSeed.next(), seed, 1513587998, seed1, -1513587997, arrayOf<Any?>(params), seed2
        ) as String

        val label2 = StringTable.ValueParamKey.entry.value()
        val value2 = params.value

        return MapBuilder.of(Pair(label, value), Pair(label2, value2))
    }
}
