/*
 * Bundles three device properties and renders them with Gson as one JSON object string.
 */
package com.taldaria.wazirx.models;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public class DeviceInfo {

    private String model;
    private String name;
    private String macAddress;

    public DeviceInfo(String model, String name, String macAddress) {
        this.model = model;
        this.name = name;
        this.macAddress = macAddress;
    }

    /**
     * Builds a fresh map on each call, so the output follows the current field values. HashMap
     * fixes no key order, and Gson's default settings drop any key whose value is null.
     */
    public String getDeviceFingerPrintInfo() {
        Map<String, String> fingerPrintInfo = new HashMap<>();
        fingerPrintInfo.put("model", model);
        fingerPrintInfo.put("name", name);
        fingerPrintInfo.put("macAddress", macAddress);
        return new Gson().toJson(fingerPrintInfo);
    }
}
