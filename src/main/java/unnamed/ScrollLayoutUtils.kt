/*
 * Turns a loosely typed map into an Analytics record. It returns null unless "event" is a String
 * and "thirdparty" matches some AnalyticsProvider value.
 */
package unnamed

fun parseAnalyticsEvent(eventMap: Map<*, *>): Analytics? {
    // event 明确为 String
    val event = eventMap["event"] as? String ?: return null

    // provider 明确为 String
    val providerValue = eventMap["thirdparty"] as? String

    val provider = AnalyticsProvider.values().firstOrNull {
        it.value == providerValue
    } ?: return null

    // 复制 properties 中的全部条目
    val properties: MutableMap<String, Any?> = mutableMapOf()
    // A missing or non-map "properties" leaves the map empty. Key types are not checked.
    @Suppress("UNCHECKED_CAST")
    (eventMap["properties"] as? Map<String, Any?>)?.let {
        properties.putAll(it)
    }

    return Analytics(event, provider, properties)
}
