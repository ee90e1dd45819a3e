package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/**
 * Loads one of the app's hosted icons by name into a Glide target, in the variant of [themeName]
 * (the current theme's when null).
 */
object ImageUrlHelper {
    @JvmStatic
    fun loadIcon(context: Context, name: String, themeName: String?, target: Target<Drawable>) {
        val url = IconResolver.getIconUrl(context, name, IconResources.png, themeName)
        Glide.with(context).load(url).into(target)
    }
}
