package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The device's model, name and Wi-Fi MAC address, read once at start and sent with signed requests. */
public final class DeviceInfo {
    public final String model;
    public final String deviceName;
    public final String macAddress;

    public DeviceInfo(String model, String deviceName, String macAddress) {
        this.model = model;
        this.deviceName = deviceName;
        this.macAddress = macAddress;
    }

    /** The three values as a JSON object text. */
    public String getDeviceFingerPrintInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("model", model);
            json.put("deviceName", deviceName);
            json.put("macAddress", macAddress);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }
}
