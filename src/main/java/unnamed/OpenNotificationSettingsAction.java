/*
 * Handles a notification-permission prompt. Accepting registers a SettingsReturnHandler for the
 * owner with its application service, then opens this app's notification settings screen.
 * Declining resolves the permission as false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class OpenNotificationSettingsAction implements PromptActionListener {

    public final Activity activity;

    public final ApplicationHolder owner;

    public OpenNotificationSettingsAction(ApplicationHolder applicationHolder, Activity activity) {
        this.owner = applicationHolder;
        this.activity = activity;
    }

    @Override
    public final void open() {
        ApplicationHolder applicationHolder = this.owner;
        ((com.onesignal.core.internal.application.impl.a) applicationHolder.applicationService).b(new SettingsReturnHandler(applicationHolder));

        Context context = this.activity;
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.addFlags(268435456);
        // The package and uid are supplied under two sets of extra keys, so a settings screen that
        // reads either set can find this app.
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        context.startActivity(intent);
    }

    @Override
    public final void decline() {
        owner.resolvePermission(false);
    }
}
