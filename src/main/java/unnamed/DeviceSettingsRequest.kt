package unnamed

/** GET request for this device's settings: its id and feature flags. */
class DeviceSettingsRequest : ApiRequest("device settings") {
    init {
        method = HttpMethod.GET
        url = "https://x.cryptoapp.example/falcon/api/v1.0/device_settings"
    }
}
