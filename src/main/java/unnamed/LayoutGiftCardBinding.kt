/*
 * Holds the gift card layout's LinearLayout root and its banner image, title and subtitle. These
 * are found by id straight after inflation in the companion's inflate.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.R

/** View binding of layout_gift_card: the gift banner's image, title and subtitle. */
class LayoutGiftCardBinding(
    private val rootView: LinearLayout,
    @JvmField val giftBannerImage: ImageView,
    @JvmField val bannerTitle: TextView,
    @JvmField val bannerSubtitle: TextView,
) : ViewBinding {

    /**
     * Gives the LinearLayout passed to the constructor.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutGiftCardBinding {
            // The cast needs the returned view to be a LinearLayout and throws otherwise.
            val view = inflater.inflate(R.layout.layout_gift_card, parent, attachToParent) as LinearLayout
            return LayoutGiftCardBinding(
                view,
                view.findViewById(R.id.gift_banner_image),
                view.findViewById(R.id.banner_title),
                view.findViewById(R.id.banner_subtitle),
            )
        }
    }
}
