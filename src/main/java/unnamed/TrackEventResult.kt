/*
 * Holds an event name with its accepted properties and the keys of dropped properties.
 */
package unnamed

data class TrackEventResult(
    val eventName: String,
    val acceptedProperties: Map<String, @JvmSuppressWildcards Any?>,
    val droppedPropertyKeys: List<String>
)
