/*
 * Groups five optional values, each defaulting to null, so callers set only the ones they need;
 * being a data class gives equality and copy.
 */
package unnamed

data class OptionalHeaders(
        @JvmField val cacheKey: String? = null,
        @JvmField val rywToken: String? = null,
        @JvmField val retryCount: Int? = null,
        @JvmField val sessionDuration: Long? = null,
        @JvmField val jwt: String? = null
)
