/*
 * Handles activity lifecycle events. When any activity other than the permissions activity becomes
 * available, it passes itself to the application service's a.e. It then shows a settings alert
 * whose title and message come from notification-permission string resources. A
 * NotificationDisabledListener that holds the owner and that activity is attached to the alert.
 */
package unnamed;

import android.app.Activity;

import com.onesignal.core.activities.PermissionsActivity;

public final class NotificationPermissionListener implements ActivityLifecycleHandler {
    public final ApplicationHolder owner;

    public NotificationPermissionListener(ApplicationHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityAvailable(Activity activity) {
        activity.getClass();

        // Reaching the permissions activity does nothing; only other activities trigger the alert.
        if (!(activity instanceof PermissionsActivity)) {
            ApplicationHolder holder = owner;

            com.onesignal.core.internal.application.impl.a applicationImpl = (com.onesignal.core.internal.application.impl.a)holder.applicationService;
            applicationImpl.getClass();
            applicationImpl.a.e(this);
            SettingsAlertDialog helper = SettingsAlertDialog.INSTANCE;
            String title = activity.getString(PermissionStrings.notification_permission_name_for_title);
            // These getClass calls null-check the resolved strings and the dialog helper; a null
            // value throws NullPointerException before the dialog is shown.
            title.getClass();
            String message = activity.getString(PermissionStrings.notification_permission_settings_message);
            message.getClass();
            NotificationDisabledListener listener = new NotificationDisabledListener(holder, activity);
            helper.getClass();
            SettingsAlertDialog.show(activity, title, message, listener);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
