/*
 * Gson-mapped, Serializable holder of three document-check flags, each a string that keeps its
 * default "no" when the JSON lacks that key.
 */
package com.taldaria.wazirx.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;


public class KycApiChecks implements Serializable {
    @SerializedName("rejectBlur")
    public String rejectBlur = "no";
    @SerializedName("allowOnlyLiveDocument")
    public String allowOnlyLiveDocument = "no";
    @SerializedName("allowOnlyHorizontal")
    public String allowOnlyHorizontal = "no";
}
