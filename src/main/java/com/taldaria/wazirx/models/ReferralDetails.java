/*
 * Holds a referral code and link; the link is filled from the JSON key "referralUrl". The fields
 * are protected, so code in the same package and in subclasses can read them directly.
 */
package com.taldaria.wazirx.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ReferralDetails implements Serializable {

    @SerializedName("code")
    protected String code;
    @SerializedName("referralUrl")
    protected String referralLink;

    public String getCode() {
        return code;
    }

    public String getReferralLink() {
        return referralLink;
    }
}
