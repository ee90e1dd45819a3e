/*
 * Signs API requests and renders protobuf messages as indented text. signQuery and signParams
 * append the session timestamp and an HMAC-SHA256 hex signature, which hmacSha256Hex computes with
 * the session's auth secret. appendMessage finds a message's fields by reflection over its
 * no-argument methods. collectField decides which fields to print and under what snake_case name.
 * appendField writes each value, recursing through lists, maps and nested messages with
 * indentation that grows with depth. isNetworkConnected is a standalone connectivity check.
 */
package unnamed

import com.google.protobuf.ByteString
import com.google.protobuf.MessageLite

import android.content.Context
import android.net.ConnectivityManager
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.nio.charset.StandardCharsets
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object ApiRequestUtils {

    fun signQuery(query: String): String {
        val ts = AppSessionManager.current().timestamp()
        // Trimming only decides whether a separator is needed. The untrimmed query is what gets
        // signed and returned.
        val trimmed = query.trim { it <= ' ' }
        // a separator is only needed when the query already has content
        val joined = if (trimmed != "") "$query&" else query
        // The signature covers the query plus timestamp but not the signature parameter. For
        // example, "a=1" becomes "a=1&timestamp=T&signature=H".
        val withTimestamp = "${joined}timestamp=$ts"
        val sig = hmacSha256Hex(withTimestamp)
        return "$withTimestamp&signature=$sig"
    }

    /**
     * Mutates the map in place. The timestamp is put before the string is built, so it is signed.
     * The signature is put afterwards, so it is not. LinkedHashMap keeps insertion order, so {a=1}
     * signs "a=1&timestamp=T". If timestamp was already present, its value is replaced but it
     * keeps its original position.
     */
    fun signParams(params: LinkedHashMap<String, Any>) {
        params["timestamp"] = AppSessionManager.current().timestamp()
        val sb = StringBuilder()
        for ((k, v) in params) {
            if (sb.isNotEmpty()) sb.append("&")
            sb.append("$k=$v")
        }
        params["signature"] = hmacSha256Hex(sb.toString())
    }

    fun hmacSha256Hex(data: String): String {
        // A null auth throws here, outside the try. Failures inside the try return an empty string
        // instead.
        val secret = AppSessionManager.current().auth!!.secretKey

        return try {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(secret.toByteArray(StandardCharsets.UTF_8), "HmacSHA256"))
            val hash = mac.doFinal(data.toByteArray(StandardCharsets.UTF_8))

            val hex = StringBuilder()
            for (byteVal in hash) {
                // Masking with 0xff maps negative bytes into 0..255, and single digits get a
                // leading zero. Each byte therefore becomes exactly two lowercase hex chars, e.g.
                // 0x0a gives "0a" and -1 gives "ff".
                val hexStr = Integer.toHexString(0xff and byteVal.toInt())
                if (hexStr.length == 1) hex.append('0')
                hex.append(hexStr)
            }
            hex.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // A null activeNetworkInfo means there is no active network, which is reported as
        // disconnected.
        return info != null && info.isConnected
    }

    /**
     * Lists and maps print no line of their own. Each element or entry is written under the same
     * name, so a repeated field with two items gives two "name" lines. Map entries then print as
     * key and value blocks indented two spaces deeper.
     */
    fun appendField(out: StringBuilder, depth: Int, name: String, value: Any?) {
        when (value) {
            is List<*> -> {
                for (item in value) appendField(out, depth, name, item)
            }
            is Map<*, *> -> {
                for (entry in value.entries) appendField(out, depth, name, entry)
            }
            else -> {
                out.append('\n')
                repeat(depth) { out.append(' ') }
                out.append(name)
                when (value) {
                    is String -> {
                        out.append(": \"")
                        // Strings are escaped through their UTF-8 bytes, the same path ByteString
                        // values take.
                        out.append(
                            CollectionUtils.escapeBytes(ByteString.copyFromUtf8(value))
                        )
                        out.append('"')
                    }
                    is ByteString -> {
                        out.append(": \"")
                        out.append(CollectionUtils.escapeBytes(value))
                        out.append('"')
                    }
                    is MessageLite -> {
                        out.append(" {")
                        appendMessage(value, out, depth + 2)
                        out.append("\n")
                        repeat(depth) { out.append(' ') }
                        out.append("}")
                    }
                    is Map.Entry<*, *> -> {
                        out.append(" {")
                        appendField(out, depth + 2, "key", value.key)
                        appendField(out, depth + 2, "value", value.value)
                        out.append("\n")
                        repeat(depth) { out.append(' ') }
                        out.append("}")
                    }
                    else -> {
                        // Remaining scalars, such as numbers, booleans and enums, print by
                        // toString after a colon.
                        out.append(": ")
                        out.append(value!!.toString())
                    }
                }
            }
        }
    }

    /**
     * Only methods declared on the message's own class are scanned. Getter names starting with get
     * are walked in sorted order, so fields appear alphabetically by getter name rather than by
     * field number.
     */
    fun appendMessage(msg: MessageLite, sb: StringBuilder, depth: Int) {
        val getters = HashMap<String, Method>()
        val allMethods = HashMap<String, Method>()
        val getterNames = sortedSetOf<String>()
        for (m in msg.javaClass.declaredMethods) {
            // allMethods keeps every declared name so collectField can look for a setter.
            // Overloads sharing a name overwrite each other here.
            allMethods[m.name] = m
            if (m.parameterTypes.isEmpty()) {
                getters[m.name] = m
                if (m.name.startsWith("get")) getterNames.add(m.name)
            }
        }
        for (getterName in getterNames) {
            val fieldEntry = collectField(getterName, msg, getters, allMethods, sb, depth)
            if (fieldEntry != null) appendField(sb, depth, fieldEntry.first, fieldEntry.second)
        }
    }

    // Resolves one getter to its printable field name and value; null means the field is skipped
    // (map fields are printed here directly and also yield null).
    private fun collectField(
        getterName: String,
        msg: MessageLite,
        getters: HashMap<String, Method>,
        allMethods: HashMap<String, Method>,
        sb: StringBuilder,
        depth: Int
    ): Pair<String, Any?>? {
        var fieldName = getterName.replaceFirst("get", "")
        // A getXList getter is treated as a repeated field: the suffix is dropped and the first
        // letter lowered, e.g. getTagsList gives "tags". OrBuilderList getters and a bare getList
        // are excluded.
        if (fieldName.endsWith("List") && !fieldName.endsWith("OrBuilderList") && fieldName != "List") {
            val capitalized = fieldName.substring(0, 1).lowercase(Locale.getDefault())
            val base = capitalized + fieldName.substring(1, fieldName.length - 4)
            val getter = getters[getterName]
            if (getter != null && getter.returnType == List::class.java) {
                return toSnakeCase(base) to getter.invoke(msg)
            }
        }
        // A qualifying map getter is printed immediately and returns null, so appendMessage does
        // not print it twice, e.g. getLabelsMap prints as "labels". Deprecated or non-public ones
        // fall through to the checks below.
        if (fieldName.endsWith("Map") && fieldName != "Map") {
            val base = fieldName.substring(0, 1).lowercase(Locale.getDefault()) + fieldName.substring(1, fieldName.length - 3)
            val getter = getters[getterName]
            if (getter != null && getter.returnType == Map::class.java
                && !getter.isAnnotationPresent(java.lang.Deprecated::class.java)
                && Modifier.isPublic(getter.modifiers)
            ) {
                appendField(sb, depth, toSnakeCase(base), getter.invoke(msg))
                return null
            }
        }
        // A getter counts as a field only if the class also declares set<Name>.
        if (allMethods["set$fieldName"] == null) return null
        // getXBytes is skipped when getX exists, so a string field prints once as text rather than
        // again as raw bytes.
        if (fieldName.endsWith("Bytes")) {
            val root = fieldName.substring(0, fieldName.length - 5)
            if (getters.containsKey("get$root")) return null
        }
        val base = fieldName.substring(0, 1).lowercase(Locale.getDefault()) + fieldName.substring(1)
        val getter = getters["get$fieldName"]
        val hasGetter = getters["has$fieldName"]
        if (getter == null) return null
        val value = getter.invoke(msg)
        // Without a has-method, presence is inferred from default values. False, zero, an empty
        // string or bytes, the default message instance and the first enum constant are omitted.
        // Other types, including Long, always print.
        val include = if (hasGetter == null) {
            when (value) {
                is Boolean -> value
                is Int -> value != 0
                is Float -> value != 0f
                is Double -> value != 0.0
                is String -> value != ""
                is ByteString -> value != ByteString.EMPTY
                is MessageLite -> value !== value.defaultInstanceForType
                is Enum<*> -> value.ordinal != 0
                else -> true
            }
        } else {
            // With a has-method, its answer alone decides, so a set field holding a default value
            // still prints.
            hasGetter.invoke(msg) as Boolean
        }
        if (!include) return null
        return toSnakeCase(base) to value
    }

    /**
     * Each uppercase char becomes an underscore plus its lowercase form, e.g. "userId" gives
     * "user_id". Callers lower the first letter beforehand, which avoids a leading underscore.
     */
    fun toSnakeCase(input: String): String {
        val out = StringBuilder()
        for (i in input.indices) {
            val c = input[i]
            if (c.isUpperCase()) out.append("_")
            out.append(c.lowercaseChar())
        }
        return out.toString()
    }
}
