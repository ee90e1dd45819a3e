/*
 * Turns a request map into a KycStepResult selected by its "type" string, and splits an ArrayMap
 * into bounded chunks.
 */
package unnamed

import androidx.collection.ArrayMap

object WebRequestUtils {
    @JvmStatic
    fun parseRequest(request: HashMap<String, Any?>): KycStepResult? {
        // Returns null when "type" is missing, is not a String, or matches no UploadType value.
        val type = (request["type"] as? String ?: return null)?.let { type ->
            UploadType.values().firstOrNull { it.value == type }
        } ?: return null

        return when (type) {
            UploadType.BASE -> KycStepResult().let { actionBase ->
                val primary = (request["type"] as? String ?: return null)?.let { type ->
                    UploadType.values().firstOrNull { it.value == type }
                } ?: return null
                actionBase.primary = primary
                (request["uploadData"] as? Map<String, Any>)?.let {
                    actionBase.uploadData = HashMap<String, Any?>(it)
                }
                actionBase
            }
            // The result for this type is a DocInputData returned as KycStepResult, with upload
            // and prefilled maps copied when present.
            UploadType.INPUT_VALIDATION -> DocInputData().let { docInputData ->
                (request["uploadData"] as? Map<String, Any>)?.let {
                    docInputData.uploadData = HashMap<String, Any?>(it)
                }
                (request["prefilledDataMap"] as? Map<String, Any>)?.let {
                    docInputData.prefilledDataMap = HashMap<String, Any?>(it)
                }
                docInputData
            }
        }
    }

    @JvmStatic
    inline fun <K, V> ArrayMap<out K, out V>.forEachChunked(action: (chunk: ArrayMap<K, V>) -> Unit) {
        val chunkSize = 999
        val map = ArrayMap<K, V>(chunkSize)
        for (i in 0 until size) {
            map[keyAt(i)] = valueAt(i)
            if ((i + 1) % chunkSize == 0) {
                action(map)
                map.clear()
            }
        }
        if (map.size > 0) {
            action(map)
        }
    }
}
