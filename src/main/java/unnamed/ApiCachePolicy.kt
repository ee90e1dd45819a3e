/*
 * Describes one cache entry by a base key and an expiry, and rebuilds its lookup key on every read
 * from the current auth's access key, if any. Equality and hashing use only base key and expiry.
 */
package unnamed

class ApiCachePolicy(key: String, val expiresAfter: Int) {

    val _key: String = key

    val key get() = run {

        val lazyInstance = ServiceLocator.lazyInstance

        var userId: String? = null

        ServiceLocator.getInstance().apply {
            if (auth != null) {
                userId = auth?.accessKey
            }
        }

        // With base "rates" and access key "u1" this yields "rates_u1".
        return@run if (userId != null) "${_key}_${userId}" else _key
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is ApiCachePolicy) return false

        if (_key != other._key) return false
        return expiresAfter == other.expiresAfter
    }

    override fun hashCode(): Int {

        var result = _key.hashCode()
        result = 31 * result + expiresAfter
        return result
    }

    override fun toString(): String {
        return "ApiCachePolicy(_key=$_key, expiresAfter=$expiresAfter)"
    }
}
