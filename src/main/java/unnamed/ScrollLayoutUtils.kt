package unnamed

/**
 * Uses the x offset for horizontal layouts and the y offset otherwise.
 */
fun ChartController.getMainAxisOffset(): Float =
    if (layout().orientation == Orientation2.Horizontal) offset().x else offset().y

/**
 * True when the chosen value is at most 0. When reversed, the negated viewport is used, so 300
 * gives -300 and true. Otherwise an offset of 12 gives false and 0 gives true.
 */
fun ChartController.isAtMainAxisEnd(viewportDimension: Float): Boolean {
    layout()
    val mainAxisValue = if (isReversed) -viewportDimension else getMainAxisOffset()
    return !(mainAxisValue > 0f)
}

/**
 * Returns null when event is not a String or no provider value matches thirdparty. Missing
 * properties give an empty map.
 */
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
    @Suppress("UNCHECKED_CAST")
    (eventMap["properties"] as? Map<String, Any?>)?.let {
        properties.putAll(it)
    }

    return Analytics(event, provider, properties)
}
