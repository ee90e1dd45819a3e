package unnamed

import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import android.graphics.Outline

/**
 * Outline of a view with rounded corners, one radius pair per corner as in GradientDrawable's
 * cornerRadii (top-left, top-right, bottom-right, bottom-left; x then y for each).
 */
class RoundedOutlineProvider(private val cornerRadii: FloatArray) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val path = Path()
        path.addRoundRect(RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()), cornerRadii, Path.Direction.CW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path)
        } else {
            @Suppress("DEPRECATION")
            outline.setConvexPath(path)
        }
    }
}
