/*
 * Shows an order's details in an authenticated web view, passing the title, the URL with a
 * redirect query appended, and the market as extras, then waits for a result under
 * REQUEST_CODE_ORDER_DETAIL_WEB_VIEW.
 */
package com.taldaria.wazirx.models.action

import unnamed.AppUrlHelper
import android.content.Intent
import com.taldaria.wazirx.views.orders.myorders.order_details.OrderDetailWebViewActivity
import unnamed.ServiceLocator

class OpenSpotOrderDetailsHandler : BaseActionHandler<OpenSpotOrderDetailAction, BaseActionResponse>() {
    companion object {
        const val REQUEST_CODE_ORDER_DETAIL_WEB_VIEW = 1101
    }

    override fun performAction() {
        val url = AppUrlHelper.appendRedirectQuery(this.action.url)
        val title = action.urlTitle
        val intent = Intent(this, OrderDetailWebViewActivity::class.java)
        intent.putExtra("web_view_title", title)
        intent.putExtra("web_view_url", url)
        intent.putExtra("web_view_authenticated", "true")
        intent.putExtra("web_view_market", this.action.market)
        startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL_WEB_VIEW)
    }

    /**
     * If the web view returns OK with a market extra, the retry count is reset and a spot exchange
     * action is triggered for that market; any other result goes to the superclass, and the action
     * is reported successful in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (REQUEST_CODE_ORDER_DETAIL_WEB_VIEW == requestCode && RESULT_OK == resultCode) {
            data?.also {
                it.getStringExtra("market")?.also {
                    ServiceLocator.getInstance().retryCount = 0
                    OpenSpotExchangeAction(it).trigger(this, null)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        completedAction(true, null)
    }
}
