/*
 * Gson-mapped error message made of an event name, a numeric id and a nested payload carrying an
 * integer code and a text message.
 */
package com.taldaria.wazirx.bullet;

import com.google.gson.annotations.SerializedName;


public class BulletError {

    @SerializedName("data")
    public Data data;

    @SerializedName("event")
    public String event;

    /**
     * Primitive long, so when the JSON has no "id" the field keeps its default of 0.
     */
    @SerializedName("id")
    public long id;

    public class Data {

        @SerializedName("code")
        public int code;

        @SerializedName("message")
        public String message;

    }
}
