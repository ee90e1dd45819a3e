/*
 * Adds an int code and a message, nested under "data", to the map the parent's response() returns.
 */
package com.taldaria.wazirx.models;

import com.taldaria.wazirx.models.action.BaseActionResponse;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class OpenLinkActionErrorResponse extends BaseActionResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;

    @Override
    public Map<String, Object> response() {
        Map<String, Object> data = super.response();
        Map<String, Object> serializeData = new HashMap<>();
        // The int is boxed to an Integer, so an unset code shows up as 0 rather than null.
        serializeData.put("code", code);
        serializeData.put("message", message);
        data.put("data", serializeData);
        return data;
    }
}
