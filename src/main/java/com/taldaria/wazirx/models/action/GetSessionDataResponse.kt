/*
 * Immutable session data, filled once by the handler. The constructor always sets success status,
 * and response() copies the fields into the "data" entry of the base response map.
 */
package com.taldaria.wazirx.models.action

class GetSessionDataResponse : BaseActionResponse {

    /**
     * Each nullable field is left out of the data map when it is null; every non-null field is
     * always written.
     */
    val accessKey: String?
    val secretKey: String?
    val fingerPrint: String
    val theme: String
    val appVersion: String
    val buildNumber: String
    val platform: String
    val osVersion: String
    val lastCacheBurstDate: String?
    val deviceId: String?
    val device: String
    val appsFlyerUid: String?

    constructor(
            accessKey: String?,
            secretKey: String?,
            fingerPrint: String,
            theme: String,
            appVersion: String,
            buildNumber: String,
            platform: String,
            osVersion: String,
            lastCacheBurstDate: String?,
            deviceId: String?,
            device: String,
            appsFlyerUid: String?
    ) : super() {
        this.accessKey = accessKey
        this.secretKey = secretKey
        this.fingerPrint = fingerPrint
        this.theme = theme
        this.appVersion = appVersion
        this.buildNumber = buildNumber
        this.platform = platform
        this.osVersion = osVersion
        this.lastCacheBurstDate = lastCacheBurstDate
        this.deviceId = deviceId
        this.device = device
        this.appsFlyerUid = appsFlyerUid

        status = Status.SUCCESS.value
    }

    override fun response(): Map<String, Any?>? {
        // A null base map is replaced by an empty one, so the result always has a "data" entry.
        val superResponse = super.response()?.toMutableMap() ?: mutableMapOf()
        // All values are strings, so buildNumber goes out as text, for example "42" rather than
        // 42.
        val extraPayload = HashMap<String, String>()
        // Example: when signed out, accessKey and secretKey are null and neither key appears in
        // the payload.
        accessKey?.let {
            extraPayload["accessKey"] = it
        }
        secretKey?.let {
            extraPayload["secretKey"] = it
        }
        extraPayload["fingerPrint"] = fingerPrint
        extraPayload["theme"] = theme
        extraPayload["appVersion"] = appVersion
        extraPayload["buildNumber"] = buildNumber
        extraPayload["platform"] = platform
        extraPayload["osVersion"] = osVersion
        lastCacheBurstDate?.let {
            extraPayload["lastCacheBurstDate"] = it
        }
        deviceId?.let {
            extraPayload["deviceId"] = it
        }
        extraPayload["device"] = device
        appsFlyerUid?.let {
            extraPayload["appsFlyerUid"] = it
        }
        superResponse["data"] = extraPayload
        return superResponse
    }
}
