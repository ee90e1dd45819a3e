/*
 * Opens SearchExchangesActivity from performAction and turns its result into the action's
 * completion. The launcher is a field initializer, so it is registered when the handler is
 * constructed, ahead of performAction. The callback reads a JSON string extra, parses it into an
 * Exchange, and completes with a SearchExchangeResponse.
 */
package com.taldaria.wazirx.models.action

import androidx.activity.result.contract.ActivityResultContracts

import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.views.trading.spot_exchanges.search.SearchExchangesActivity
import unnamed.fromJsonMap

class SearchExchangeHandler : BaseActionHandler<SearchExchangeAction, SearchExchangeResponse>() {

    //region Interactions
    private val searchSpotExchangeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            if (data != null) {
                val exchangeString = data.getStringExtra("selected_exchange")
                val exchangeJson = exchangeString?.fromJsonMap()
                // A missing extra gives a null map here, so parseExchange decides the outcome.
                val selectedExchnage = Exchange.parseExchange(exchangeJson as Map<String, Any>?)
                if (selectedExchnage != null) {
                    completedAction(true, SearchExchangeResponse(selectedExchnage))
                } else {
                    // A returned intent whose extra is absent or doesn't yield an exchange still
                    // counts as success, with a null response.
                    completedAction(true, null)
                }
                return@registerForActivityResult
            }
        }

        // Reached when the result is not OK, or when it is OK but carries no intent; both report
        // failure.
        completedAction(false, null)
    }
    //endregion

    //region Actions
    override fun performAction() {
        val searchSpotExchangeIntent = Intent(this, SearchExchangesActivity::class.java)
        searchSpotExchangeLauncher.launch(searchSpotExchangeIntent)
    }
    //endregion
}
