package com.taldaria.wazirx.models.action;

import unnamed.STExchangeManager;

import com.google.gson.annotations.SerializedName;
import com.taldaria.wazirx.models.STInfo;
import unnamed.StringUtils;

//This action will open the ST exchange of a market.

public class OpenSTExchangeAction extends BaseAction<BaseActionResponse> {

    @SerializedName(value = "market")
    private String market;

    //This would be used in the web view title bar.
    @SerializedName(value = "urlTitle")
    private String urlTitle;

    //Path appended to the web base URL
    @SerializedName(value = "endpoint")
    private String endpoint;

    @Override
    public Class getActionHandlerClass () {
        return OpenSTExchangeHandler.class;
    }

    /**
     * With a market set, the placeholders are filled from that market's exchange. Without one, the
     * endpoint is returned as is.
     */
    public String getEndpoint () {
        if (!StringUtils.isEmpty(market)) {
            return STInfo.Companion.replaceExchangePlaceholders(endpoint, STExchangeManager.getInstance().getExchange(market));
        }
        else return endpoint;
    }

    public String getMarket () {
        return market;
    }

    /**
     * The title is filled the same way as the endpoint.
     */
    public String getUrlTitle () {
        if (!StringUtils.isEmpty(market)) {
            return STInfo.Companion.replaceExchangePlaceholders(urlTitle, STExchangeManager.getInstance().getExchange(market));
        }
        else return urlTitle;
    }

    public void setMarket (String market) {
        this.market = market;
    }
}
