package unnamed

import android.app.ActivityOptions
import android.app.PendingIntent
import android.os.Build
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InsertGesture
import android.view.inputmethod.JoinOrSplitGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

/**
 * Calls that exist only from Android 14 (API 34) on; callers check the API level first.
 */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
object ApiLevel34Helper {

    /**
     * Sends [intent] allowing the activity it starts to be started from the background, which
     * Android 14 otherwise blocks for intents sent by the app.
     */
    @JvmStatic
    @Throws(PendingIntent.CanceledException::class)
    fun send(intent: PendingIntent) {
        val options = ActivityOptions.makeBasic()
            .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
        intent.send(options.toBundle())
    }

    @JvmStatic
    @Throws(PendingIntent.CanceledException::class)
    fun sendPendingIntent(intent: PendingIntent) {
        send(intent)
    }

    /**
     * The platform color space for the HDR spaces added in API 34 (BT.2020 HLG and PQ), or null
     * for any other space.
     */
    @JvmStatic
    fun toPlatformColorSpace(colorSpace: ColorSpace): android.graphics.ColorSpace? = when (colorSpace) {
        ColorSpaces.Bt2020Hlg -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.BT2020_HLG)
        ColorSpaces.Bt2020Pq -> android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.BT2020_PQ)
        else -> null
    }

    /** Tells the input method which stylus handwriting gestures the text field handles. */
    @JvmStatic
    fun configureHandwriting(info: EditorInfo) {
        info.setSupportedHandwritingGestures(
            listOf(
                SelectGesture::class.java,
                DeleteGesture::class.java,
                SelectRangeGesture::class.java,
                DeleteRangeGesture::class.java,
                JoinOrSplitGesture::class.java,
                InsertGesture::class.java,
                RemoveSpaceGesture::class.java
            )
        )
        info.setSupportedHandwritingGesturePreviews(
            setOf(
                SelectGesture::class.java,
                DeleteGesture::class.java,
                SelectRangeGesture::class.java,
                DeleteRangeGesture::class.java
            )
        )
    }
}
