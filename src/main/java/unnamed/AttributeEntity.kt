/*
 * Immutable record of one attribute's value, data type, level and last-tracked time.
 */
package unnamed

data class AttributeEntity(
    val name: String,
    val value: String,
    val lastTrackedTime: Long,
    val dataType: String,
    val attributeLevel: UserAttributeLevel
)
