package unnamed

import android.view.View
import com.taldaria.wazirx.models.MetadataLink

/**
 * A social link of the spot coin details (0 Twitter, 1 chat, 2 Reddit, 3 Facebook): every index
 * opens its link outside the app.
 */
class SpotCoinLinkClickListener(
    private val fragment: MarketStatsInfoFragment,
    private val link: MetadataLink,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openMetadataLink(link)
    }
}
