/*
 * Handles toolbar clicks on a market filter screen: mode 0 hides the keyboard and closes the
 * activity, and any other mode empties the search field and removes its focus.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter.FuturesMarketFilterActivity

class MarketFilterClickListener(val activity:FuturesMarketFilterActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(mode){
            0->{
                activity.hideSoftKeyboard()
                activity.finish()
            }
            else->{
                activity.binding.toolbarSearchField.setText("")
                activity.binding.toolbarSearchField.clearFocus()
            }
        }
    }
}
