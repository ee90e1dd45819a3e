/*
 * Appends in-memory probe frames, keyed by string, to a zip file through FileZipper. It then logs
 * how long the append took and reports that duration and the frame count to the analytics tracker,
 * if one is configured.
 */
package co.belrabex.hypersnapsdk

import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig
import co.belrabex.hypersnapsdk.utils.HVLogUtils
import unnamed.abf
import unnamed.e83
import unnamed.lj7
import java.io.File

internal object ProbeFrameZipper {

    /**
     * Appends the given probe frames to [existingZip] on a coroutine and blocks
     * until that is done.
     *
     * Returns the resulting zip [File], or [existingZip] unchanged when
     * [frames] is empty.
     */
    @JvmStatic
    fun appendProbeFrames(
        frames: Map<String, ByteArray>,
        existingZip: File?,
        framesDir: File,
        addZipEntry: Boolean
    ): File? {
        // An empty map returns early, so no zip work, log line or analytics event happens.
        if (frames.isEmpty()) return existingZip

        // The measured time covers the whole append, including the wait for it to finish.
        val startTime = System.currentTimeMillis()

        val result = abf.t(
            e83.c
        ) {
            FileZipper.appendToFileZip(existingZip, framesDir, frames, addZipEntry)
        }

        val timeTakenMs = System.currentTimeMillis() - startTime

        HVLogUtils.d(
            "ProbeFrameZipper",
            "e0889c006e36d82b31a172f0ec8c406d39a4ea0dfbdedbbfa8a6eb0a3271c525" + frames.size +
                    "8df39eeca4bfb2eaaa5a71d297f0cdc938d06f6a2cb292a93708c703ca2b33f7" + timeTakenMs +
                    "f785c3ce1d580c8f22c1db8a14cf1268e44279ff5d461361dbbfaf19e8b11578"
        )

        trackAppendMetrics(timeTakenMs, frames.size)

        return result
    }

    private fun trackAppendMetrics(timeTakenMs: Long, framesAdded: Int) {
        // Failures of any kind, Errors included, are caught and logged, so analytics never changes
        // the append's result.
        try {
            // A null tracker service skips the event without logging anything.
            SDKInternalConfig.getInstance().analyticsTrackerService
                ?.onDataEvent(
                    "probe frames zip append",
                    lj7.e(
                        Pair("timeTakenMs", timeTakenMs),
                        Pair("framesAdded", framesAdded)
                    )
                )
        } catch (throwable: Throwable) {
            HVLogUtils.e(
                "ProbeFrameZipper",
                "5f11a6abebc14ebcc6c69efa4a49c0d6a5b6ccb9536f4986bdfe02fd064bad6b" + throwable.message,
                throwable
            )
        }
    }
}
