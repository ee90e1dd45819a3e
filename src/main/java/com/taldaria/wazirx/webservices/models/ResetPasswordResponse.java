package com.taldaria.wazirx.webservices.models;

import java.io.Serializable;

import nd.c_2;

public class ResetPasswordResponse implements Serializable {

    @c_2("success")
    private boolean success;

    @c_2("message")
    private String message;

    public String getMessage() {
        // Returns null if message was never assigned, because the field has no default value.
        return message;
    }
}
