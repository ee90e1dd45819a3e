package unnamed

import java.net.URL

/** One upload of an event batch: where it goes, the batch, and the API key sent with it (if any). */
class TransportRequest(
    @JvmField val url: URL,
    @JvmField val payload: Any,
    @JvmField val apiKey: String?
)
