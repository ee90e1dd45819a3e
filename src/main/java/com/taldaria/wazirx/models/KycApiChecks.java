package com.taldaria.wazirx.models;

import java.io.Serializable;

import nd.c_2;

/**
 * Every check defaults to the string "no" until another value is set.
 */
public class KycApiChecks implements Serializable {
    @c_2("rejectBlur")
    public String rejectBlur = "no";
    @c_2("allowOnlyLiveDocument")
    public String allowOnlyLiveDocument = "no";
    @c_2("allowOnlyHorizontal")
    public String allowOnlyHorizontal = "no";
}
