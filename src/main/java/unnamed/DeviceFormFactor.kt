package unnamed

/** The kind of device the app runs on. */
enum class DeviceFormFactor {
    MOBILE,
    TABLET,
    TV
}
