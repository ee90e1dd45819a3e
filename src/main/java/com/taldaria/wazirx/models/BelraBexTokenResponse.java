package com.taldaria.wazirx.models;

import nd.c_2;

/**
 * token is public and has no default, so it stays null until assigned.
 */
public class BelraBexTokenResponse {
    @c_2("token")
    public String token;
}
