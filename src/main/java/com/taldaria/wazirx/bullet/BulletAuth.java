package com.taldaria.wazirx.bullet;

import m7.c_2;

/**
 * Both fields are public and mutable, with no constructor or checks.
 */
public class BulletAuth {

    @c_2("auth_key")
    public String authKey;

    /**
     * Boxed Double, so it can be null; unbox only after checking.
     */
    @c_2("timeout_duration")
    public Double timeoutDuration;
}
