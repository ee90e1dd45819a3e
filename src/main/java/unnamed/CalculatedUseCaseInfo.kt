package unnamed

/**
 * A data class containing information calculated from UseCases.
 */
data class CalculatedUseCaseInfo(
    /**
     * A set of the app's UseCases.
     */
    val appUseCases: LinkedHashSet<UseCase>,

    /**
     * A [List] of [UseCase]s that are currently used by camera.
     */
    val cameraUseCases: ArrayList<UseCase>,

    /**
     * A [List] of [UseCase]s to be attached on to camera.
     */
    val cameraUseCasesToAttach: ArrayList<UseCase>,

    /**
     * A [List] of [UseCase]s that are currently used and should be kept by camera.
     */
    val cameraUseCasesToKeep: ArrayList<UseCase>,

    /**
     * A [List] of [UseCase]s to be detached from camera.
     */
    val cameraUseCasesToDetach: ArrayList<UseCase>,

    /**
     * The [StreamSharing], or null if not sharing.
     */
    val streamSharing: StreamSharing?,

    val placeholderForExtensions: UseCase?,

    /**
     * A [Map] of [UseCaseConfig]s.
     */
    val useCaseConfigs: HashMap<UseCase, UseCaseConfig<*>?>,

    val primaryStreamSpecResult: StreamSpecResult,

    val secondaryStreamSpecResult: StreamSpecResult?
)
