package unnamed

import android.Manifest

/** The permissions the video capture needs; the screen adds storage on old Android versions. */
object CapturePermissions {
    @JvmStatic
    var permissions: Array<String> = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
}
