package unnamed

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.taldaria.wazirx.views.custom.TextInputView

/**
 * Puts a loaded icon at the end of a text field (kind 9), tinted with [tintColor] when one is
 * given; the field's right-icon taps then reach its drawableClickListener.
 */
class IconLoadCallback(private val kind: Int, private val tintColor: Int?, private val view: TextInputView) :
    RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val icon = DrawableCompat.wrap(resource.mutate())
        tintColor?.let { DrawableCompat.setTint(icon, it) }
        view.post {
            view.inputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        }
        return true
    }
}
