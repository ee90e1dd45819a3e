/*
 * Holds views of the gift card intro that the caller has already found. The constructor performs
 * no lookups or checks, so each argument must already be the matching non-null view. rootView and
 * rootLayout are separate parameters.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of layout_gift_card_intro: the title and three icon-and-text rows of the gift crypto intro. */
class GiftCardIntroBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val rootLayout: LinearLayout,
    @JvmField val infoOneContainer: LinearLayout,
    @JvmField val infoThreeContainer: LinearLayout,
    @JvmField val infoTwoContainer: LinearLayout,
    @JvmField val bannerInfoIcon1: ImageView,
    @JvmField val bannerInfoIcon2: ImageView,
    @JvmField val bannerInfoIcon3: ImageView,
    @JvmField val bannerSubtitleOne: TextView,
    @JvmField val bannerSubtitleThree: TextView,
    @JvmField val bannerSubtitleTwo: TextView,
    @JvmField val bannerTitle: TextView,
) : ViewBinding {

    /**
     * Returns rootView, not rootLayout, even when the two are different views.
     */
    override fun getRoot(): View = rootView
}
