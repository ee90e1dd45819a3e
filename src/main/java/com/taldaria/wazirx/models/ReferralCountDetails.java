package com.taldaria.wazirx.models;

import java.io.Serializable;

import unnamed.JsonKey;

public class ReferralCountDetails implements Serializable {

    @JsonKey("referredUsersCount")
    private int referredUsersCount;

    /**
     * The count is 0 when the key is absent.
     */
    public int getReferredUsersCount() {
        return referredUsersCount;
    }
}
