package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Building and narrowing kotlinx.serialization JSON elements from Java and Kotlin code. */
object JsonHelpers {

    @JvmStatic
    fun numberPrimitive(value: Number?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun stringPrimitive(value: String?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun toPrimitive(value: String?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun toPrimitive(value: Number?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun toPrimitive(value: Boolean?): JsonPrimitive = JsonPrimitive(value)

    /** The element as an object; throws IllegalArgumentException when it is not one. */
    @JvmStatic
    fun asJsonObject(element: JsonElement): JsonObject = element.jsonObject

    @JvmStatic
    fun asObject(element: JsonElement): JsonObject = element.jsonObject

    /** The element as an array; throws IllegalArgumentException when it is not one. */
    @JvmStatic
    fun asArray(element: JsonElement): JsonArray = element.jsonArray

    /** The element as a primitive; throws IllegalArgumentException when it is not one. */
    @JvmStatic
    fun asPrimitive(element: JsonElement): JsonPrimitive = element.jsonPrimitive
}
