/*
 * A mutable holder of SDK-wide settings, with a getter and a setter for each field and no check in
 * any setter. The region uses the HyperSnapParams enum. Until something is set, the app id and the
 * access token are null, the region is India, each timeout is 30 seconds and every feature flag is
 * false.
 */
package co.belrabex.hypersnapsdk.objects;

/**
 * The SDK's settings, fixed at initialisation: the app id and access token the API calls carry, the region,
 * the network timeouts (seconds) and the optional features.
 */
public class HyperSnapSDKConfig {
    /**
     * Both start null, and nothing in this class requires them to be set before they are read.
     */
    private String appId;
    private String accessToken;
    /**
     * Used when the caller never picks a region; setHyperSnapRegion accepts null as well.
     */
    private HyperSnapParams.Region hyperSnapRegion = HyperSnapParams.Region.India;
    /**
     * These are seconds, going by the setters' parameter names; zero or negative values are stored
     * as given.
     */
    private int connectTimeOut = 30;
    private int readTimeOut = 30;
    private int writeTimeOut = 30;
    /**
     * All seven flags start false, so each feature stays off until its setter is called with true.
     */
    private boolean shouldUseLocation;
    private boolean shouldUseSensorBiometrics;
    private boolean shouldUseSignature;
    private boolean shouldReturnRawResponse;
    private boolean shouldLogOnlyErrors;
    private boolean shouldEnableSSLPinning;
    private boolean shouldUseAccessibleTouchTargets;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public HyperSnapParams.Region getHyperSnapRegion() { return hyperSnapRegion; }
    public void setHyperSnapRegion(HyperSnapParams.Region region) { this.hyperSnapRegion = region; }
    public int getConnectTimeOut() { return connectTimeOut; }
    public void setConnectTimeOut(int seconds) { this.connectTimeOut = seconds; }
    public int getReadTimeOut() { return readTimeOut; }
    public void setReadTimeOut(int seconds) { this.readTimeOut = seconds; }
    public int getWriteTimeOut() { return writeTimeOut; }
    public void setWriteTimeOut(int seconds) { this.writeTimeOut = seconds; }
    public boolean isShouldUseLocation() { return shouldUseLocation; }
    public void setShouldUseLocation(boolean value) { this.shouldUseLocation = value; }
    public boolean isShouldUseSensorBiometrics() { return shouldUseSensorBiometrics; }
    public void setShouldUseSensorBiometrics(boolean value) { this.shouldUseSensorBiometrics = value; }
    public boolean isShouldUseSignature() { return shouldUseSignature; }
    public void setShouldUseSignature(boolean value) { this.shouldUseSignature = value; }
    public boolean isShouldReturnRawResponse() { return shouldReturnRawResponse; }
    public void setShouldReturnRawResponse(boolean value) { this.shouldReturnRawResponse = value; }
    public boolean isShouldLogOnlyErrors() { return shouldLogOnlyErrors; }
    public void setShouldLogOnlyErrors(boolean value) { this.shouldLogOnlyErrors = value; }
    public boolean isShouldEnableSSLPinning() { return shouldEnableSSLPinning; }
    public void setShouldEnableSSLPinning(boolean value) { this.shouldEnableSSLPinning = value; }
    /** Whether the back, close, flash and navigation buttons get a 48 dp touch target. */
    public boolean isShouldUseAccessibleTouchTargets() { return shouldUseAccessibleTouchTargets; }
    public void setShouldUseAccessibleTouchTargets(boolean value) { this.shouldUseAccessibleTouchTargets = value; }
}
