package com.taldaria.wazirx.models;

import unnamed.JsonKey;

public class ThirdPartyUserInfo {

    /**
     * The JSON key "id" is stored as externalId.
     */
    @JsonKey("id")
    private String externalId;

    public String getExternalId() {
        return externalId;
    }
}
