/*
 * Wraps a LocalDateTime so it can be Java-serialized, serialized by kotlinx through
 * LocalDateTimeSerializer, and ordered. Comparison, equality, hashing and text all come from the
 * wrapped value.
 */
package unnamed

import java.io.Serializable
import java.time.LocalDateTime
import kotlinx.serialization.Serializable as KSerializable

@KSerializable(with = LocalDateTimeSerializer::class)
class LocalDateTimeWrapper(val dateTime: LocalDateTime) : Comparable<LocalDateTimeWrapper>, Serializable {

    constructor(date: LocalDateWrapper, time: SerializableLocalTime) : this(LocalDateTime.of(date.date, time.time))

    /**
     * A new wrapper is built on every read, so two reads are equal but are distinct objects.
     */
    val date: LocalDateWrapper
        get() = LocalDateWrapper(dateTime.toLocalDate())

    override fun compareTo(other: LocalDateTimeWrapper) = dateTime.compareTo(other.dateTime)

    override fun equals(other: Any?) = other === this || other is LocalDateTimeWrapper && dateTime == other.dateTime

    override fun hashCode() = dateTime.hashCode()

    override fun toString(): String = dateTime.toString()

    companion object {
        // Built from LocalDateTime.MIN and MAX, so every other wrapper compares between these two.
        val Min = LocalDateTimeWrapper(LocalDateTime.MIN)

        val Max = LocalDateTimeWrapper(LocalDateTime.MAX)
    }
}
