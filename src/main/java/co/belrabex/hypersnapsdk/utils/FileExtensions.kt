@file:JvmName("FileExtensionsKt")

package co.belrabex.hypersnapsdk.utils

import co.belrabex.hypersnapsdk.objects.HVError
import co.belrabex.hypersnapsdk.objects.HVResponse
import org.json.JSONObject
import java.io.File

/**
 * Saves a capture's result as JSON (error code and message, the response's image, action, result and headers)
 * in [dir]/[key].json, so that it outlives the screen; [extra] is added under "extra" when given.
 */
fun saveSDKResultToFile(dir: File, key: String, error: HVError?, response: HVResponse?, extra: JSONObject?) {
    val json = JSONObject()
    if (error != null) {
        json.put("errorCode", error.errorCode)
        json.put("errorMessage", error.errorMessage)
    }
    if (response != null) {
        json.put("imageURI", response.imageURI)
        json.put("fullImageURI", response.fullImageURI)
        json.put("action", response.action)
        json.put("apiResult", response.apiResult)
        json.put("apiHeaders", response.apiHeaders)
    }
    if (extra != null) json.put("extra", extra)
    try {
        File(dir, "$key.json").writeText(json.toString())
    } catch (e: Exception) {
        HVLogUtils.e("FileExtensions", "saveSDKResultToFile(): " + Utils.getErrorMessage(e), e)
    }
}
