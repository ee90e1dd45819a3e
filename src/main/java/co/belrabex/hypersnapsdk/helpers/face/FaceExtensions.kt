@file:JvmName("FaceExtensionsKt")

package co.belrabex.hypersnapsdk.helpers.face

import org.json.JSONObject

/**
 * The URL of the video the backend assembled from the recorded frames, read from a liveness
 * result: result.details.videoUrl, else result.videoUrl; null when the result carries none.
 */
fun parseBackendVideoUrl(response: JSONObject?): String? {
    val result = response?.optJSONObject("result") ?: return null
    val details = result.optJSONObject("details")
    val url = details?.optString("videoUrl").takeUnless { it.isNullOrEmpty() }
        ?: result.optString("videoUrl").takeUnless { it.isNullOrEmpty() }
    return url
}
