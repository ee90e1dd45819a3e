package unnamed

@SerializeWith
data class TrackingOptOutConfig(
    val isCarrierTrackingEnabled: Boolean,
    val isDeviceAttributeTrackingEnabled: Boolean,
    /*
      Names of activity classes that are opted out of tracking.
     */
    val optOutActivities: List<String>,
    val screenNameTrackingConfig: ScreenNameTrackingConfig
) {
    /*
      Names of activity classes that are opted out of tracking, including the push permission activity.
     */
    val optOutActivitySet: LinkedHashSet<String> = LinkedHashSet()

    init {
        optOutActivitySet.addAll(optOutActivities.toSet())
        // Always added after the configured names, so it is opted out even when optOutActivities
        // is empty; duplicates collapse.
        optOutActivitySet.add("com.moengage.pushbase.internal.activity.PermissionActivity")
    }
}
