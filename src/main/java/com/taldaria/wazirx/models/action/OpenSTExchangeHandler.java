/*
 * Opens the ST exchange page for the action's market in the in-app web view, after checking that a
 * market is set and that STExchangeManager knows it. The title and endpoint come from the action
 * with that market's placeholders already filled in. completedAction reports success once the web
 * view activity is started.
 */
package com.taldaria.wazirx.models.action;

import android.content.Intent;
import android.util.Log;

import unnamed.AppUrlHelper;
import unnamed.STExchangeManager;

import unnamed.StringUtils;
import com.taldaria.wazirx.views.settings.GenericWebViewActivity;

public class OpenSTExchangeHandler extends BaseActionHandler<OpenSTExchangeAction, BaseActionResponse>{

    @Override
    public void performAction () {
        // With no market, or one the manager does not know, nothing is opened and the action
        // completes as failed.
        OpenSTExchangeAction action = getAction();
        if (StringUtils.isEmpty(action.getMarket())) {
            Log.d("OpenSTExchangeHandler", "Please set Market");
            completedAction(false, null);
            return;
        }

        if (STExchangeManager.getInstance().getExchange(action.getMarket()) == null) {
            Log.d("OpenSTExchangeHandler", "Invalid ST Market");
            completedAction(false, null);
            return;
        }

        // GenericWebViewActivity reads these extras by key. The authenticated flag is sent as the
        // string "true", not as a boolean.
        Intent intent = new Intent(this, GenericWebViewActivity.class);
        intent.putExtra("web_view_title", action.getUrlTitle());
        // The endpoint is appended to the exchange base URL, and the result then passes through
        // appendRedirectQuery.
        String urlToLoad = AppUrlHelper.appendRedirectQuery("https://exchange.example" + action.getEndpoint());
        intent.putExtra("web_view_url", urlToLoad);
        intent.putExtra("web_view_authenticated", String.valueOf(true));
        startActivity(intent);
        completedAction(true, null);
    }
}
