/*
 * Extends the base action response by nesting the four JSON-mapped fields under a "data" key in
 * the map the parent builds.
 */
package com.taldaria.wazirx.models;

import com.taldaria.wazirx.models.action.BaseActionResponse;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class KycDocVerificationActionResponse extends BaseActionResponse {
    /**
     * Both constants are strings, so "013" and "13" compare as different values.
     */
    public static String ERROR_CODE_BACK_PRESS = "3";
    public static String ERROR_CODE_BACK_PERM_DENY = "013";
    @SerializedName("file")
    public String file;
    @SerializedName("results")
    public Object results;
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;

    /**
     * Has no JSON key of its own and is not put into the map built by response().
     */
    public String docImageUri;

    @Override
    public Map<String, Object> response() {
        // Starts from the parent's map and adds one "data" entry holding file, results, code and
        // message, each null if unset.
        Map<String, Object> data = super.response();
        Map<String, Object> serializeData = new HashMap<>();
        serializeData.put("file", file);
        serializeData.put("results", results);
        serializeData.put("code", code);
        serializeData.put("message", message);
        data.put("data", serializeData);
        return data;
    }
}
