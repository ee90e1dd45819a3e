/*
 * Base for named results that carry a status and a payload stored in JSON-wrapped form, using
 * JSONObject.NULL when wrapping yields null.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONObject

sealed class ResultBase<T: Any>(
    open val name: String,
    obj: T?,
    open val errorKind: ResultStatus
) {
    val json: Any = JSONObject.wrap(obj) ?: JSONObject.NULL
}
