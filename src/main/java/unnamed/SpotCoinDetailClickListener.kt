package unnamed

import android.view.View

/**
 * Buttons of the spot coin details (MarketStatsInfoFragment): kind 1 is the stats info button, which
 * shows the stats tips dialog; kind 0 is "read more", which shows the whole description (a long
 * press on it collapses it again, see ExpandCollapseListener).
 */
class SpotCoinDetailClickListener(private val fragment: MarketStatsInfoFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> fragment.infoDialog?.show()
            else -> {
                fragment.binding.aboutText.maxLines = Int.MAX_VALUE
                fragment.dialogShown = true
                fragment.binding.aboutReadMore.visibility = View.GONE
            }
        }
    }
}
