package unnamed

/**
 * Detects whether an image is in SVG format. If so then creates a [SvgRenderRequest] to handle
 * the request; otherwise returns `null`.
 */
class ImageTypeSniffingFactory : TransitionFactory {
    override fun createTransitionAnimator(type: RequestKey, dataSource: RenderSettings): RenderRequest? {
        val mimeType = type.market
        val source = type.symbol
        // A declared SVG mime type skips sniffing entirely.
        if (mimeType != "image/svg+xml") {
            val content = source.openSource()
            if (!content.rangeEquals(0L, SvgMarkers.PREFIX)) {
                return null
            }
            // Search for the SVG marker within the first 1024 bytes
            val marker = SvgMarkers.TAG
            val bytes = marker.data
            if (bytes.size <= 0) {
                Preconditions.fail("bytes is empty")
                return null
            }
            val firstByte = bytes[0]
            // Limiting starts to 1024 minus the marker length keeps the whole marker inside the
            // first 1024 bytes. A 4-byte marker may start at 0..1019.
            val limit = 1024L - bytes.size
            var from = 0L
            var index: Long
            while (true) {
                if (from >= limit) {
                    index = -1L
                    break
                }
                index = content.indexOf(firstByte, from, limit)
                if (index == -1L || content.rangeEquals(index, marker)) {
                    break
                }
                // When a first-byte match isn't the full marker, the search resumes one byte
                // later.
                from = index + 1L
            }
            if (index == -1L) {
                return null
            }
        }
        return SvgRenderRequest(source, dataSource, 1)
    }

    override fun equals(other: Any?) = other is ImageTypeSniffingFactory
    /**
     * All instances are equal, so they share a constant hash.
     */
    override fun hashCode() = 1231
}
