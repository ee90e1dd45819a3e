/*
 * Web view activity that opens the futures activation page with a redirect query appended, and on
 * refresh re-fetches account settings through a profile callback bound to this activity.
 */
package com.taldaria.wazirx.views.exchange.futures.activation

import unnamed.AppUrlHelper
import android.os.Bundle

import com.taldaria.wazirx.views.web.base.AbstractAuthenticatedWebViewActivity

import unnamed.BaseView2
import unnamed.FuturesActivationProfileCallback
import unnamed.FuturesActivationPresenter
import unnamed.Presenter2
import unnamed.AppSessionManager

class FuturesActivationActivity
    : AbstractAuthenticatedWebViewActivity<FuturesActivationActivity, FuturesActivationPresenter>() {

    init {
        // Set during construction, so the URL is in place before onCreate runs.
        super.initialUrl = AppUrlHelper.appendRedirectQuery(
            "https://exchange.example/futures/activation"
        )
    }

    override fun createPresenter(bundle: Bundle?): Presenter2 {
        return FuturesActivationPresenter()
    }

    override fun getViewInterface(): BaseView2 = this

    override fun refreshData() {
        AppSessionManager.current().fetchAccountSettings(true, FuturesActivationProfileCallback(this))
    }
}
