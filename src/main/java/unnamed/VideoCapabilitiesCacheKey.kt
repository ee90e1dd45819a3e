/*
 * An immutable key for caching video capabilities, made from the camera id, camera config,
 * recording type and encoder-info supplier. equals and hashCode use all four fields, so two keys
 * match only when each pair of fields is equal. toString always reports a capabilities source of
 * 0.
 */
package unnamed

class VideoCapabilitiesCacheKey(cameraId: String, cameraConfig: Any, videoRecordingType: Int, supplier2: Supplier2) {
    val cameraId: String
    val cameraConfig: Any
    val videoRecordingType: Int
    val videoEncoderInfoFinder: Supplier2

    init {
        this.cameraId = cameraId
        this.cameraConfig = cameraConfig
        this.videoRecordingType = videoRecordingType
        videoEncoderInfoFinder = supplier2
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (!(obj is VideoCapabilitiesCacheKey)) {
            return false
        }
        val other: VideoCapabilitiesCacheKey = obj
        // cameraConfig is typed Any, so its own equals decides. The supplier uses its equals,
        // which is identity unless its class overrides it.
        return cameraId == other.cameraId &&
                cameraConfig == other.cameraConfig &&
                videoRecordingType == other.videoRecordingType &&
                videoEncoderInfoFinder == other.videoEncoderInfoFinder
    }

    override fun hashCode(): Int {
        var result = cameraId.hashCode()
        result = 31 * result + cameraConfig.hashCode()
        // Each field is folded in as 31 * result + field; for fields a and b this gives 31*a + b.
        result = 31 * result + videoRecordingType
        // videoCapabilitiesSource is always 0
        result = 31 * result
        result = 31 * result + videoEncoderInfoFinder.hashCode()
        return result
    }

    override fun toString(): String {
        return "CacheKey(" +
                "cameraId=" + cameraId +
                ", cameraConfig=" + cameraConfig +
                ", videoRecordingType=" + videoRecordingType +
                ", videoCapabilitiesSource=0" +
                ", videoEncoderInfoFinder=" + videoEncoderInfoFinder +
                ")"
    }
}
