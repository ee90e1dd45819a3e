package com.taldaria.wazirx.models.mediaCards.pnlSmall1;

import java.io.Serializable;

import unnamed.JsonKey;

/**
 * The gain percent stays a string exactly as received; no parsing or formatting happens here.
 */
public class MediaSharePnlSmall1Currency implements Serializable {
    @JsonKey("name")
    private String name;

    @JsonKey("gainInPercent")
    private String gainInPercent;

    @JsonKey("icon")
    private String iconUrl;

    public String getGainInPercent() {
        return gainInPercent;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }
}
