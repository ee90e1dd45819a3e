package co.belrabex.hypersnapsdk;

/**
 * Holds the app id, device ABI and SDK version string passed to CrashReporter; only the app id can
 * be read back.
 */
public class SdkInfo {
    private String appId;
    private String deviceAbi;
    private String sdkVersion;

    public void setDeviceAbi(String deviceAbi) {
        this.deviceAbi = deviceAbi;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAppId() {
        return this.appId;
    }
}
