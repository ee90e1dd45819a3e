/*
 * Evaluates a JSON filter tree against a JSON object. matchesFilters walks the "filters" array,
 * sending entries that carry their own filter_operator to matchesCondition and decoding the rest
 * as FilterCondition leaves for ConditionEvaluator. matchesCondition either applies a nested group
 * to a named child of the object or hands the group back to matchesFilters, so the two methods
 * recurse into each other. Any exception thrown while evaluating makes matchesFilters return
 * false.
 */
package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class FilterMatcher {

    fun matchesFilters(filters: JsonObject, obj: JsonObject): Boolean {
        Logger.debug { "matchesFilters(): filters: $filters, object: $obj" }
        return try {
            // No "filters" key means no constraint, so every object matches.
            if (filters["filters"] == null) {
                Logger.debug { "matchesFilters(): no filters present" }
                return true
            }
            var matched = true
            val array = filters["filters"]!!.jsonArray
            for (item in array) {
                val filterObject = item.jsonObject
                val filterConfig = if (filterObject.containsKey("filter_operator")) {
                    matchesCondition(filterObject, obj)
                } else {
                    val condition = Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(FilterCondition.serializer(), filterObject)
                    ConditionEvaluator(condition).evaluate(obj)
                }
                // matched holds only the latest entry's result. With OR the first true entry
                // returns true; with AND the first false returns false; with any other or no
                // operator, the last entry decides.
                matched = filterConfig
                val operator = filters["filter_operator"]?.jsonPrimitive?.content
                if (operator == FilterOperator.OR.value && matched) {
                    Logger.debug { "matchesFilters(): OR condition satisfied" }
                    return true
                } else if (operator == FilterOperator.AND.value && !matched) {
                    Logger.debug { "matchesFilters(): AND condition failed" }
                    return false
                }
            }
            Logger.debug { "matchesFilters(): result: $matched, filters: $array" }
            // An empty array never enters the loop, so matched stays true and the object matches.
            array.isNullOrEmpty() || matched
        } catch (e: Throwable) {
            // Covers malformed input too, such as an entry that is not an object, including
            // failures raised inside matchesCondition.
            Logger.log(LogLevel.ERROR, e) { "matchesFilters(): evaluation failed" }
            false
        }
    }

    fun matchesCondition(condition: JsonObject, obj: JsonObject): Boolean {
        Logger.debug { "matchesCondition(): condition: $condition, object: $obj" }
        // data_type means the group applies to obj[name]: "object" wraps that single child in a
        // one-element array, otherwise the child must already be an array. A missing name or key
        // gives an empty array and so false.
        if (condition.containsKey("data_type")) {
            val dataType = condition["data_type"]?.jsonPrimitive?.content
            val name = condition["name"]?.jsonPrimitive?.content
            val values =
                if (name != null && obj.containsKey(name)) {
                    if (dataType == "object") {
                        obj[name]?.let { buildJsonArray { add(it.jsonObject) } }
                    } else {
                        obj[name]?.jsonArray
                    }
                } else buildJsonArray { }
            // Returns true from matchesCondition on the first child object that satisfies the
            // group.
            values?.toList()?.let { JsonArray(it) }?.any { innerItem ->
                if (matchesFilters(condition, innerItem.jsonObject)) {
                    Logger.debug { "matchesCondition(): matched" }
                    return true
                }
                false
            }
            Logger.debug { "matchesCondition(): no match" }
            return false
        } else {
            // Without data_type, the group is applied to the same object.
            return matchesFilters(condition, obj)
        }
    }

}
