/*
 * Decorates a delegate interceptor so that each result is wrapped in a TimeoutResponse with a
 * fixed timeout, and equality depends on both values.
 */
package unnamed

/**
 * Wraps a delegate and pairs every result it creates with [timeoutMillis].
 */
class TimeoutInterceptor(delegate: BoundedInterceptor, val timeoutMillis: Long) :
    Interceptor2 {

    val delegate: Interceptor2 = delegate

    override fun intercept(chain: Request3): VectorOps {
        return TimeoutResponse(delegate.intercept(chain), timeoutMillis)
    }

    override fun equals(other: Any?): Boolean {
        return other is TimeoutInterceptor && other.timeoutMillis == timeoutMillis && other.delegate == delegate
    }

    override fun hashCode(): Int {
        // Folds the timeout's high and low 32 bits together before combining it with the
        // delegate's hash.
        return delegate.hashCode() * 31 + (timeoutMillis xor (timeoutMillis ushr 32)).toInt()
    }
}
