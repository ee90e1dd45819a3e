/*
 * Copies the foreground notification-permission interval from the current AppConfig into owner,
 * then restarts owner's permission timer.
 */
package unnamed

class ForegroundIntervalUpdater(private val owner: ApplicationHolder) : () -> Unit {

    override fun invoke() {
        owner.notificationPermissionInterval =
            (owner.configSource.current() as AppConfig).foregroundFetchNotificationPermissionInterval
        owner.permissionTimer.restart()
    }
}
