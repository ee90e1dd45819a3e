/*
 * Serializable holder for one currency on a share card: its name, its gain and percentage gain as
 * text, and an icon URL read from the "icon" key.
 */
package com.taldaria.wazirx.models.mediaCards.pnlLarge2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MediaSharePnlLarge2Currency implements Serializable {
    @SerializedName("name")
    private String name;

    /**
     * Kept as the string given in JSON, so any formatting there reaches callers unchanged.
     */
    @SerializedName("gain")
    private String gain;

    @SerializedName("gainInPercent")
    private String gainInPercent;

    @SerializedName("icon")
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
