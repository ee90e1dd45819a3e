package unnamed

import java.net.URL

/** The outcome of one upload: the HTTP status, a redirect target, and how long to wait before the next upload. */
data class TransportResponse(
    @JvmField val code: Int,
    @JvmField val redirectUrl: URL?,
    @JvmField val nextRequestMillis: Long
)
