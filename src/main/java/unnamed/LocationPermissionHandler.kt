/*
 * Handles the location permission prompt. Dismissing and disabling both wake permissionEvent and
 * fire a result on pendingResult. Enabling instead shows a settings dialog on a suitable activity,
 * or registers a callback to wait for one. start must run first so that the request service routes
 * "LOCATION" callbacks to this handler.
 */
package unnamed

import com.onesignal.core.activities.PermissionsActivity

class LocationPermissionHandler(val provider: PermissionRequester, val listener: ServiceLocator) :
    Dismissible, PermissionRequestHandler, Startable {

    val permissionEvent = ActionCardDataSource<Boolean>()
    val pendingResult = EventDispatcher3<Any>()
    var lastTag = ""

    override fun dismiss() {
        // Dismissal counts as granted: the waiter gets true and listeners get
        // LocationGrantedResult.
        permissionEvent.wake(true)
        pendingResult.fire(LocationGrantedResult)
    }

    override fun setEnabledState(isEnabled: Boolean) {
        if (isEnabled) {
            val applicationService = listener as com.onesignal.core.internal.application.impl.a
            val activity = applicationService.f
            // No dialog is shown while the value is null or is a PermissionsActivity.
            if (activity != null && activity !is PermissionsActivity) {
                val notificationSummary = activity.getString(LocationPermissionStrings.location_permission_name_for_title)
                val settingsMessage = activity.getString(LocationPermissionStrings.location_permission_settings_message)
                SettingsPromptDialog.show(
                    activity,
                    notificationSummary,
                    settingsMessage,
                    SettingsPromptCallback(this, activity)
                )
                return
            }
            // No usable activity yet: wait for one before prompting.
            applicationService.a(PromptActivityCallback(this))
            return
        }
        // Disabling wakes the waiter with false and fires a no-op result.
        permissionEvent.wake(false)
        pendingResult.fire(NoopUnitFunction)
    }

    override fun start() {
        (provider as PermissionRequestService).callbacks["LOCATION"] = this
    }

    public companion object
}
