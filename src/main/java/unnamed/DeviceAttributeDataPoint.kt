/*
 * Serializable record of one device attribute at a tracked time; the value goes through a
 * contextual serializer, and the data type is not serialized, so decoding gives STRING.
 */
package unnamed

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DeviceAttributeDataPoint(
    val attributeName: String,
    @Contextual
    val attributeValue: Any,
    val attributeType: AttributeType? = null,
    @Transient
    val attributeDataType: AttributeDataType = AttributeDataType.STRING,
    val trackedTime: Long,
) {

    /**
     * Lists all fields, including the unserialized data type.
     */
    override fun toString(): String {
        return "DeviceAttributeDataPoint(attributeName=$attributeName, attributeValue=$attributeValue," +
                " attributeType=$attributeType, attributeDataType=$attributeDataType, trackedTime=$trackedTime)"
    }
}
