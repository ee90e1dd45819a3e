package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MetadataLink

/**
 * An info link row of the futures coin details: opens the link chooser titled for the row (0
 * whitepaper, 1 explorer, 2 source code, any other index the official website).
 */
class FuturesLinkClickListener(
    private val fragment: FuturesInfoFragment,
    private val links: List<MetadataLink>,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val title = when (index) {
            0 -> R.string.links_whitepaper
            1 -> R.string.links_explorer
            2 -> R.string.links_source_code
            else -> R.string.links_official_website
        }
        fragment.showLinkChooser(fragment.getString(title), links)
    }
}
