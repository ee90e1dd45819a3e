/*
 * Reports whether a video quality can be recorded and builds its recorder profile set. For a
 * quality it takes the first configured entry with that id and walks its sizes in order, choosing
 * the first the camera can output and the video/avc encoder accepts, with a per-quality bitrate
 * passed through the encoder's clamp. Results, including null, are cached per quality, so both
 * interface methods share one lookup and camera sizes are read once.
 */
package unnamed

import android.hardware.camera2.CameraCharacteristics
import android.media.MediaRecorder
import android.util.Size

class VideoProfileProvider(
    val camera: ik1,
    val qualities: List<lk0>,
    val codecList: l0d
) : gx3 {
    private val supportedSizes: List<Size> by lazy { getSupportedSizes() }
    val cache = mutableMapOf<Int, ix3?>()

    override fun a(quality: Int): Boolean {
        return findProfile(quality) != null
    }

    override fun b(quality: Int): ix3? {
        return findProfile(quality)
    }

    fun findProfile(quality: Int): ix3? {
        // containsKey is used rather than get, so a cached null ends the lookup instead of
        // repeating it.
        if (cache.containsKey(quality)) return cache[quality]

        var videoProfile: mi0? = null
        val entry = qualities.firstOrNull { it.a == quality }

        if (entry != null) {
            for (size in entry.d as List<Size>) {
                if (size in supportedSizes) {
                    val width = size.width
                    val height = size.height
                    // Matching is on the entry object itself; any other entry logs and returns
                    // null without caching it.
                    val bitrate: Int = when (entry) {
                        lk0.h -> 40000000
                        lk0.g -> 10000000
                        lk0.f -> 4000000
                        lk0.e -> 2000000
                        else -> {
                            Logger4.log(entry, "Undefined bitrate for quality: ")
                            return null
                        }
                    }

                    videoProfile = createProfile(width, height, bitrate).let { codec ->
                        val codecProfileInfo = l0d.a("video/avc")
                        // The encoder has to support the size
                        if (codecProfileInfo == null || !codecProfileInfo.a(width, height)) {
                            null
                        } else {
                            // If the clamp maps a 40000000 request to 20000000, the profile is
                            // rebuilt at 20000000.
                            val check = codecProfileInfo.d().clamp(bitrate) as Int
                            // Keep the profile if the bitrate is in the encoder's range
                            if (check == bitrate) {
                                codec
                            } else {
                                // Create a new profile with the clamped bitrate
                                createProfile(width, height, check)
                            }
                        }
                    }
                    // The first size that yields a profile wins; a size the encoder rejects lets
                    // the loop try the next one.
                    if (videoProfile != null) break
                }
            }
        }

        // Unsupported qualities are cached as null too
        val profiles: ix3? = if (videoProfile != null) {
            // Exactly one audio profile and one video profile are wrapped.
            li0.e(
                60,
                2,
                listOf(ki0(3, "audio/mp4a-latm", 96000, 44100, 1, 2)),
                listOf(videoProfile)
            )
        } else {
            null
        }
        cache[quality] = profiles
        return profiles
    }

    private fun getSupportedSizes(): List<Size> =
        camera.characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
            ?.getOutputSizes(MediaRecorder::class.java)?.toList() ?: emptyList()

    private fun createProfile(
        width: Int,
        height: Int,
        bitrate: Int,
        frameRate: Int = 30
    ): mi0 = mi0(2, "video/avc", bitrate, frameRate, width, height, -1, 8, 0, 0)
}
