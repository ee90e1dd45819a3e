package com.taldaria.wazirx.bullet;

import m7.c_2;

public class BulletError {

    @c_2("data")
    public Data data;

    @c_2("event")
    public String event;

    /**
     * Primitive long, so it reads 0 when never set, not null.
     */
    @c_2("id")
    public long id;

    /**
     * Inner, not static, so each Data holds a reference to its BulletError.
     */
    public class Data {

        @c_2("code")
        public int code;

        @c_2("message")
        public String message;

    }
}
