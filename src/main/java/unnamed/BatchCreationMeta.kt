/*
 * Pairs an optional EventBatch with its batched and dropped events and device attributes.
 */
package unnamed

public data class BatchCreationMeta(
    val batch: EventBatch?,
    val droppedEvents: ArrayList<Any?>,
    val batchedEvents: List<Any?>,
    val droppedDeviceAttributes: ArrayList<Any?>,
    val batchedDeviceAttributes:  List<Any?>
)
