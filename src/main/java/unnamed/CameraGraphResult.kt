package unnamed

/**
 * Star projection means keys and values are read back only as Any?.
 */
data class CameraGraphCreationResult(
    val config: CameraGraphConfig,
    val streamConfigMap: Map<*, *>,
)
