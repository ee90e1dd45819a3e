package com.taldaria.wazirx.models.action;

import android.content.Intent;
import android.util.Log;

import core.common.modules.data.exchange.STExchangeManager;
import core.common.modules.network.web.WebUrlHelper;

import unnamed.StringUtils;
import com.taldaria.wazirx.views.settings.GenericWebViewActivity;

public class OpenSTExchangeHandler extends BaseActionHandler<OpenSTExchangeAction>{

    @Override
    protected void performAction () {
        // With no market, or one the manager does not know, nothing is opened. Only the base
        // behaviour runs.
        if (StringUtils.isEmpty(action.getMarket())) {
            Log.d("OpenSTExchangeHandler", "Please set Market");
            super.performAction();
            return;
        }

        if (STExchangeManager.getInstance().getExchange(action.getMarket()) == null) {
            Log.d("OpenSTExchangeHandler", "Invalid ST Market");
            super.performAction();
            return;
        }

        Intent intent = new Intent(this, GenericWebViewActivity.class);
        intent.putExtra("web_view_title", action.getUrlTitle());
        // The endpoint is appended straight to the base URL, so no separator is added between
        // them.
        String urlToLoad = WebUrlHelper.buildUrl(WebUrlHelper.getWebBaseUrl() + action.getEndpoint());
        intent.putExtra("web_view_url", urlToLoad);
        // This is passed as the string "true", not a boolean extra, so it must be read as a
        // string.
        intent.putExtra("web_view_authenticated", String.valueOf(true));
        startActivity(intent);
        super.performAction();
    }
}
