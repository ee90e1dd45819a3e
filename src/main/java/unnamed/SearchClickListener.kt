/*
 * Handles taps on the funds search screen; the mode given at construction picks the action, so one
 * class serves several views. Modes 0 and 1 hide the keyboard and close the screen. Mode 2 empties
 * and unfocuses the search field. Modes 3 and 4 select the ALL and SPOT filters.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.views.trading.spot_exchanges.search.SearchExchangesActivity
import com.taldaria.wazirx.views.wallet.search.FundsSearchActivity

/**
 * The clicked view v is never read; only mode decides what happens.
 */
class SearchClickListener(private val activity: FundsSearchActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val screen = activity
        when (mode) {
            0 -> {
                val defaultFlags = FundsSearchActivity.DEFAULT_FLAGS
                screen.hideSoftKeyboard()
                screen.finish()
            }
            1 -> {
                val defaultFlags = FundsSearchActivity.DEFAULT_FLAGS
                screen.hideSoftKeyboard()
                screen.finish()
            }
            2 -> {
                // The text is emptied first, then focus is dropped from the field.
                screen.binding.searchInput.setText("")
                screen.binding.searchInput.clearFocus()
            }
            3 -> {
                val defaultFlags = FundsSearchActivity.DEFAULT_FLAGS
                screen.setFilterType(SearchExchangesActivity.SearchFilterMode.ALL)
            }
            4 -> {
                val defaultFlags = FundsSearchActivity.DEFAULT_FLAGS
                screen.setFilterType(SearchExchangesActivity.SearchFilterMode.SPOT)
            }
            else -> {
                val defaultFlags = FundsSearchActivity.DEFAULT_FLAGS
                screen.setFilterType(SearchExchangesActivity.SearchFilterMode.FUTURES)
            }
        }
    }
}
