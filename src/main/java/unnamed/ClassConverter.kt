/*
 * Converts event objects between shapes. createEvent wraps a plain attribute object into an event
 * carrying an action, the attributes and two times. flattenAttributes unpacks the string-encoded
 * EVENT_ATTRS and EVENT_ATTRS_CUST fields of such an event into one flat object, and toJsonObject
 * hands that flat result to org.json. Each of these three catches every Throwable, logs it and
 * returns an empty or partial object instead of throwing. The other helpers box reflected types
 * and build log text from %s templates.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.json.JSONObject

object ClassConverter {

    /**
     * Maps Calendar's zero-based MONTH to a one-based month number, e.g. index 2 gives 3;
     * formatLocalTime indexes it directly.
     */
    val months = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)

    /**
     * EVENT_ATTRS must hold a JSON object encoded as a string, and all of its entries are copied.
     * EVENT_ATTRS_CUST must also be JSON text, but only its timestamp array is used: each entry of
     * each object in it is read as epoch milliseconds and stored under the same key as GMT text,
     * replacing any EVENT_ATTRS entry with that key. One catch wraps both steps, so a failure
     * part-way returns whatever was merged before it.
     */
    fun flattenAttributes(on: JsonObject): JsonObject {
        val mergedAttributes = mutableMapOf<String, JsonElement>()
        try {
            // Handle EVENT_ATTRS
            if (on.containsKey("EVENT_ATTRS")) {
                if (!on.containsKey("EVENT_ATTRS")) {
                    throw IllegalArgumentException("Key 'EVENT_ATTRS' is missing in JsonObject.")
                }
                val attrsElement = on["EVENT_ATTRS"]
                if (attrsElement == null || attrsElement is JsonNull) {
                    throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                }
                val flatAttrs = attrsElement.jsonPrimitive.content
                val parsedFlatAttrs = LazyHolder2.firstLazy.decodeFromString<Map<String, JsonElement>>(flatAttrs)
                mergedAttributes.putAll(parsedFlatAttrs)
            }

            // Handle EVENT_ATTRS_CUST
            if (on.containsKey("EVENT_ATTRS_CUST")) {
                if (!on.containsKey("EVENT_ATTRS_CUST")) {
                    throw IllegalArgumentException("Key 'EVENT_ATTRS_CUST' is missing in JsonObject.")
                }
                val custElement = on["EVENT_ATTRS_CUST"]
                if (custElement == null || custElement is JsonNull) {
                    throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                }
                val custAttrs = custElement.jsonPrimitive.content
                val parsedCustAttrs = LazyHolder2.firstLazy.decodeFromString<JsonObject>(custAttrs)
                if (parsedCustAttrs.containsKey("timestamp")) {
                    // Process timestamp and transfer properties
                    if (!parsedCustAttrs.containsKey("timestamp")) {
                        throw IllegalArgumentException("Key 'timestamp' is missing in JsonObject.")
                    }
                    val timestampValue = parsedCustAttrs["timestamp"]
                    if (timestampValue == null || timestampValue is JsonNull) {
                        throw NullPointerException(
                            "null cannot be cast to non-null type kotlinx.serialization.json.JsonArray"
                        )
                    }
                    val timestamp = timestampValue.jsonArray
                    timestamp.forEach { timestampElement ->
                        val timestampJsonObject = timestampElement.jsonObject
                        for ((key, value) in timestampJsonObject) {
                            val milliseconds = value.jsonPrimitive.long
                            val date = Date().apply { time = milliseconds }
                            // GMT is fixed so the text does not depend on the device zone, and the
                            // output has no zone suffix; 0 ms formats as midnight at the epoch
                            // start.
                            val formattedTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                                timeZone = TimeZone.getTimeZone("GMT")
                            }.format(date)

                            mergedAttributes[key] = JsonPrimitive(formattedTime)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            AppLogger.log(LogLevel.of(1), t, { "ClassConverter" }) { "Failed to flatten event attributes" }
        }
        return JsonObject(mergedAttributes)
    }

    /**
     * If topLevelObject already has both EVENT_G_TIME and EVENT_L_TIME, it is copied with
     * EVENT_ACTION set from attrValue. Otherwise a new event is built whose EVENT_ATTRS is
     * topLevelObject's JSON text, the form flattenAttributes later decodes. Any failure yields an
     * empty object.
     */
    fun createEvent(attrValue: String, topLevelObject: JsonObject): JsonObject {
        return try {
            if (topLevelObject.containsKey("EVENT_G_TIME") &&
                topLevelObject.containsKey("EVENT_L_TIME")
            ) {
                val attributesMap = topLevelObject.toMutableMap()
                val actionValue = attrValue.toJsonPrimitive()
                if ("EVENT_ACTION".isNotBlank()) {
                    attributesMap["EVENT_ACTION"] = actionValue
                }
                JsonObject(attributesMap)
            } else {
                JsonObject(
                    mutableMapOf(
                        "EVENT_ACTION" to JsonPrimitive(attrValue),
                        "EVENT_ATTRS" to JsonPrimitive(topLevelObject.toString()),
                        "EVENT_G_TIME" to JsonPrimitive(System.currentTimeMillis().toString()),
                        "EVENT_L_TIME" to JsonPrimitive(formatLocalTime())
                    )
                )
            }
        } catch (t: Throwable) {
            AppLogger.log(LogLevel.of(1), t, { "ClassConverter" }) { "Failed to create event" }
            JsonObject(emptyMap())
        }
    }

    /**
     * Reads the default-zone calendar once and joins the fields with colons, without zero padding,
     * so the 5th day of month index 2 at 9:07:02 gives 5:3:<year>:9:7:2.
     */
    fun formatLocalTime(): String {
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        return "$day:${months[month]}:$year:$hour:$minute:$second"
    }

    /**
     * The cast throws ClassCastException for any KClassKey that is not a KClassImpl.
     */
    fun getRawType(ep: KClassKey): Class<*> {
        return (ep as KClassImpl<*>).jClass
    }

    /**
     * Maps a primitive class to its wrapper, e.g. int to java.lang.Integer; non-primitive classes
     * come back unchanged.
     */
    fun getBoxedType(ep: KClassKey): Class<*> {
        val rawType = (ep as KClassImpl<*>).jClass
        if (rawType.isPrimitive) {
            return when (rawType.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> rawType
            }
        }
        return rawType
    }

    /**
     * Round-trips through text because JSONObject takes a JSON string, not a kotlinx JsonObject.
     * flattenAttributes handles its own errors, so this catch covers encoding and parsing.
     */
    fun toJsonObject(on: JsonObject): JSONObject {
        return try {
            val jsonObject: JsonObject = flattenAttributes(on)
            val jsonString = LazyHolder2.firstLazy.encodeToString(jsonObject)
            JSONObject(jsonString)
        } catch (t: Throwable) {
            AppLogger.log(LogLevel.of(1), t, { "ClassConverter" }) { "Failed to convert event to JSONObject" }
            JSONObject()
        }
    }

    /**
     * Fills %s placeholders from left to right. Surplus args are appended in brackets, and surplus
     * placeholders stay literal. For ("a=%s", 1, 2), "a=" and "1" are appended, the next search
     * from index 4 finds nothing, and the result is "a=1 [2]".
     */
    fun formatTemplate(template: String, vararg args: Any?): String {
        val initialSize = template.length + 16 * args.size
        val builder = StringBuilder(initialSize)
        var templateStart = 0
        var i = 0

        while (i < args.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) break

            builder.append(template, templateStart, placeholderStart)
            builder.append(safeToString(args[i]))
            templateStart = placeholderStart + 2
            i++
        }

        builder.append(template, templateStart, template.length)

        if (i < args.size) {
            var separator = " ["
            while (i < args.size) {
                builder.append(separator)
                builder.append(safeToString(args[i]))
                separator = ", "
                i++
            }
            builder.append(']')
        }

        return builder.toString()
    }

    /**
     * Null becomes "null". An Exception from toString is logged as a warning and replaced by the
     * class name, identity hash and exception class in angle brackets; Errors are not caught.
     */
    fun safeToString(obj: Any?): String {
        if (obj == null) return "null"
        return try {
            obj.toString()
        } catch (e: Exception) {
            val objectToString = obj.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(obj))
            val logger = Logger.getLogger("com.google.common.base.Strings")
            logger.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for $objectToString", e)
            "<$objectToString threw ${e.javaClass.name}>"
        }
    }
}
