/*
 * Keeps one nullable dsn that alone drives equality, hashing and toString; a null dsn hashes to 0.
 */
package unnamed

/**
 * Sentry properties container.
 */
class SentryProperties {
    var dsn: String? = null

    override fun toString(): String = "SentryProperties(dsn=$dsn)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SentryProperties) return false
        return dsn == other.dsn
    }

    override fun hashCode(): Int = dsn?.hashCode() ?: 0
}
