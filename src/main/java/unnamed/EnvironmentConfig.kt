package unnamed

/**
 * The SDK's environment setting, as configured in the app's resources.
 */
data class EnvironmentConfig(@JvmField val environment: EnvironmentEnum)
