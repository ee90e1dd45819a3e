/*
 * Gson-mapped holder for an auth key and a numeric timeout read from JSON.
 */
package com.taldaria.wazirx.bullet;

import com.google.gson.annotations.SerializedName;


public class BulletAuth {

    @SerializedName("auth_key")
    public String authKey;

    @SerializedName("timeout_duration")
    public Double timeoutDuration;
}
