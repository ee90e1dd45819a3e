package com.taldaria.wazirx.models;

import java.io.Serializable;

import unnamed.JsonKey;

public class ReferralDetails implements Serializable {

    @JsonKey("code")
    protected String code;
    /**
     * The JSON key is "referralUrl", while the field and getter say link.
     */
    @JsonKey("referralUrl")
    protected String referralLink;

    public String getCode() {
        return code;
    }

    public String getReferralLink() {
        return referralLink;
    }
}
