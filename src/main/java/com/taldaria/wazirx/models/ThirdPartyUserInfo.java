/*
 * Exposes the JSON "id" value under the name externalId.
 */
package com.taldaria.wazirx.models;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyUserInfo {

    @SerializedName("id")
    private String externalId;

    public String getExternalId() {
        return externalId;
    }
}
