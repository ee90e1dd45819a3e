package unnamed

import android.view.View

/**
 * Buttons of the futures coin details (FuturesInfoFragment): kind 0 is the stats info button, which
 * shows the stats tips dialog; kind 1 is "read more", which shows the whole description (a long
 * press on it collapses it again, see ExpandCollapseListener).
 */
class CoinDetailClickListener(private val fragment: FuturesInfoFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.statsDialog?.show()
            else -> {
                fragment.binding.aboutText.maxLines = Int.MAX_VALUE
                fragment.statsShown = true
                fragment.binding.aboutReadMore.visibility = View.GONE
            }
        }
    }
}
