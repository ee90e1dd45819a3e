/*
 * Holds a reset-password reply read by Gson from its success and message keys, exposing only the
 * message.
 */
package com.taldaria.wazirx.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;


public class ResetPasswordResponse implements Serializable {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
