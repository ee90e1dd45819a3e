/*
 * Wraps an integer level so that ordering, equality and hashing all follow that integer alone. For
 * example, level 3 sorts after level 1 and prints as PlatformLogLevel(level=3).
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable(with = PlatformLogLevelSerializer::class)
public class PlatformLogLevel(public val level: Int) : Comparable<PlatformLogLevel> {
    override fun compareTo(other: PlatformLogLevel): Int = level.compareTo(other.level)

    override fun equals(other: Any?): Boolean = (other is PlatformLogLevel) && (level == other.level)

    override fun hashCode(): Int = level

    override fun toString(): String = describeLevel(level)

    public companion object {
        public fun describeLevel(level: Int): String = "PlatformLogLevel(level=$level)"
    }
}
