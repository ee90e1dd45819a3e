/*
 * Chooses which service implementation to build from the platform that the container's
 * PlatformDetector reports: Fire gets FireService, Android gets AndroidService, and any other
 * platform gets DropdownSource, each wired from container lookups.
 */
package unnamed

object ServiceFactory : (ComponentContainer) -> Any {

    override fun invoke(container: ComponentContainer): Any {
        val platformDetector = container.get(PlatformDetector::class.java)
        // The detector is cast to PlatformDetectorImpl before each check, so a detector of any
        // other type throws ClassCastException.
        return when {
            (platformDetector as PlatformDetectorImpl).currentPlatform() == Platform.Fire -> {
                // Fire-specific implementation
                FireService(container.get(ServiceLocator::class.java))
            }
            (platformDetector as PlatformDetectorImpl).currentPlatform() == Platform.Android -> {
                AndroidService(
                    container.get(ConfigNotificationModule::class.java),
                    container.get(ServiceLocator::class.java),
                    container.get(PreferencesProvider::class.java),
                    platformDetector
                )
            }
            else -> {
                // Default implementation
                DropdownSource(
                    platformDetector,
                    container.get(ServiceLocator::class.java)
                )
            }
        }
    }
}
