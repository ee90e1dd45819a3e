package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.taldaria.wazirx.R

/**
 * Glide target of a market icon. Kind 6 (the only one): a futures position card's currency icon,
 * tinted with the theme's colorBackgroundWhite as the P2P market icons are (the request's cache key
 * holds the theme, so a theme change loads it again).
 */
class IconLoadTarget(
    @JvmField val kind: Int,
    @JvmField val context: Context,
    @JvmField val holder: FuturesPositionViewHolder
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val color = CommonUtils2.getThemeColor(
            context.theme,
            ServiceLocator.getUserSessionManager().themeResId,
            intArrayOf(R.attr.colorBackgroundWhite),
            0,
            0
        )
        holder.binding.currencyIcon.setImageBitmap(ImageLoader.toTintedBitmap(resource, color, true))
    }

    /** The last icon stays shown until the next one arrives. */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
