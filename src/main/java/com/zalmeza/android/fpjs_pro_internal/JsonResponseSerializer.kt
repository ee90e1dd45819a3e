/*
 * Turns QueryParams into compact JSON bytes: the mapper's map becomes a JSONObject, which is
 * written as UTF-8 and passed through config.protector when one is set, or returned unchanged when
 * it is null.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONObject

internal class JsonResponseSerializer(
    private val paramsMapper: ParamsMapper,
    private val config: SerializerConfig
) : (QueryParams) -> ByteArray {

    override fun invoke(params: QueryParams): ByteArray {
        val map = paramsMapper.toMap(params)
        val json = JSONObject(map)
        // the indented form is built but not used
        json.toString(2)
        val bytes = json.toString().toByteArray(Charsets.UTF_8)
        return config.protector?.let { protector ->
            protector.protect(bytes)
        } ?: bytes
    }
}
