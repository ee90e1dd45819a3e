/*
 * Wraps a java.time.LocalTime so that ordering, equality, hashing and toString all match the
 * wrapped time, and LocalTimeSerializer handles serialization through SerializeWith.
 */
package unnamed

import java.io.Serializable
import java.time.LocalTime

@SerializeWith(with = LocalTimeSerializer::class)
class SerializableLocalTime(val time: LocalTime) : Comparable<SerializableLocalTime>,
    Serializable {
    override fun compareTo(other: SerializableLocalTime): Int {
        return time.compareTo(other.time)
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers are equal exactly when their times are equal.
        return (this === other) || (other is SerializableLocalTime && time == other.time)
    }

    override fun hashCode(): Int {
        return time.hashCode()
    }

    override fun toString(): String {
        return time.toString()
    }

    public companion object {
        init {
            SerializableLocalTime(LocalTime.MIN)
            SerializableLocalTime(LocalTime.MAX)
        }
    }
}
