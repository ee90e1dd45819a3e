/*
 * Builds the result map for a face-verification action by copying the base response map and adding
 * this step's file, results, code and message as a nested map under the "data" key.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.models.action.BaseActionResponse

public class KycFaceVerificationActionResponse: BaseActionResponse() {

    /*
    file, results, code, message
     */

    var file: String? = null
    var results: Any? = null
    var code: String? = null
    var message: String? = null
    var selfieImageUri: String? = null

    override fun response(): MutableMap<String, Any?> {
        val map = super.response()?.toMutableMap() ?: mutableMapOf()
        val response = hashMapOf<String, Any?>()
        response["file"] = file
        response["results"] = results
        response["code"] = code
        response["message"] = message
        map["data"] = response
        return map
    }

}
