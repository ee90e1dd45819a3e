/*
 * Serializable holder for one count read from the "referredUsersCount" JSON key; if the key is
 * missing, the count stays 0.
 */
package com.taldaria.wazirx.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ReferralCountDetails implements Serializable {

    @SerializedName("referredUsersCount")
    private int referredUsersCount;

    public int getReferredUsersCount() {
        return referredUsersCount;
    }
}
