/*
 * Serializable holder for one currency on a share card: its name, its percentage gain kept as
 * text, and an icon URL read from the "icon" key.
 */
package com.taldaria.wazirx.models.mediaCards.pnlSmall1;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MediaSharePnlSmall1Currency implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("gainInPercent")
    private String gainInPercent;

    @SerializedName("icon")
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
