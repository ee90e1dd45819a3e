package unnamed

import com.google.gson.reflect.TypeToken
import com.taldaria.wazirx.app.WazirApp

/** JSON text to maps and lists and back, with the app's Gson. */
object JsonHelper {

    /** The JSON object in text as a map; null for text that is not a JSON object. */
    @JvmStatic
    fun parseMap(text: String): Map<String, Any?>? = try {
        WazirApp.instance.gson.fromJson<Map<String, Any?>>(text, object : TypeToken<Map<String, Any?>>() {}.type)
    } catch (e: RuntimeException) {
        null
    }

    @JvmStatic
    fun parse(text: String?): Map<String, Any?>? = text?.let { parseMap(it) }

    /** The JSON array of objects in text as a list of maps; null for text that is not one. */
    @JvmStatic
    fun parseList(text: String): List<Map<String, Any?>>? = try {
        WazirApp.instance.gson.fromJson<List<Map<String, Any?>>>(text, object : TypeToken<List<Map<String, Any?>>>() {}.type)
    } catch (e: RuntimeException) {
        null
    }

    @JvmStatic
    fun toJson(value: Any): String = WazirApp.instance.gson.toJson(value)
}
