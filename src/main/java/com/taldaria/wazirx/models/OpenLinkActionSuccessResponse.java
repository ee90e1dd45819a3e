/*
 * Success variant that returns the parent's response map unchanged and adds no "data" entry.
 */
package com.taldaria.wazirx.models;

import com.taldaria.wazirx.models.action.BaseActionResponse;

import java.util.Map;

public class OpenLinkActionSuccessResponse extends BaseActionResponse {
    @Override
    public Map<String, Object> response() {
        return super.response();
    }
}
