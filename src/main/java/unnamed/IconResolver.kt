package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

/**
 * Builds the URLs of the app's hosted images: one file per theme variant and screen density,
 * `<base>/<variant>/<density>/<name>.<format>`. An empty variant stands for the theme the context shows.
 */
object IconResolver {
    const val BASE_URL = "https://static.exchange.example/app-images"

    @JvmStatic
    fun resolve(context: Context, name: String?, format: IconResources, variant: String?): String {
        val theme = if (variant.isNullOrEmpty()) currentVariant(context) else variant
        return "$BASE_URL/$theme/${densityBucket(context)}/${name.orEmpty()}.${format.value}"
    }

    @JvmStatic
    fun resolveIcon(context: Context, name: String?, format: IconResources, variant: String?): String =
        resolve(context, name, format, variant)

    @JvmStatic
    fun getIconUrl(context: Context, name: String?, format: IconResources, variant: String?): String =
        resolve(context, name, format, variant)

    @JvmStatic
    fun getImageUrl(context: Context, name: String?, format: IconResources, variant: String?): String =
        resolve(context, name, format, variant)

    @JvmStatic
    fun resolveUrl(context: Context, name: String?, format: IconResources, variant: String?): String =
        resolve(context, name, format, variant)

    /** Loads [url] for a view that is no image view: only [listener] receives the loaded image. */
    @JvmStatic
    fun show(view: android.view.View, url: String?, placeholder: Drawable?, listener: RequestListener<Drawable>?) {
        Glide.with(view).load(url).placeholder(placeholder).listener(listener).preload()
    }

    /** Loads [url] into [view], showing [placeholder] meanwhile; [listener] hears how the load ends. */
    @JvmStatic
    fun show(view: ImageView, url: String?, placeholder: Drawable?, listener: RequestListener<Drawable>?) {
        Glide.with(view).load(url).placeholder(placeholder).listener(listener).into(view)
    }

    private fun currentVariant(context: Context): String {
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (night == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
    }

    private fun densityBucket(context: Context): String {
        val dpi = context.resources.displayMetrics.densityDpi
        return when {
            dpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            dpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            dpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            dpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }
}
