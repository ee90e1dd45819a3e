package com.taldaria.wazirx.models.mediaCards.pnlSmall2;

import java.io.Serializable;

import unnamed.JsonKey;

/**
 * Gain values stay strings as received; the key "icon" holds the URL returned by getIconUrl.
 */
public class MediaSharePnlSmall2Currency implements Serializable {
    @JsonKey("name")
    private String name;

    @JsonKey("gain")
    private String gain;

    @JsonKey("gainInPercent")
    private String gainInPercent;

    @JsonKey("icon")
    private String iconUrl;

    public String getGain() {
        return gain;
    }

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
