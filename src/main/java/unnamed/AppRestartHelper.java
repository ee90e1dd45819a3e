/*
 * Picks the intent used to restart the app. An intent given at construction always wins. Without
 * one, and only when useLaunchFallback is set, the package manager's launch intent for this app's
 * own package is used. The result is null when neither source yields an intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppRestartHelper {
    public final Context context;
    public final Intent intent;
    public final boolean useLaunchFallback;

    public AppRestartHelper(@NotNull Context context, @Nullable Intent intent, boolean useLaunchFallback) {
        // Dereferencing context makes a null argument throw NullPointerException here rather than
        // later, in resolveRestartIntent.
        context.getClass();
        this.context = context;
        this.intent = intent;
        this.useLaunchFallback = useLaunchFallback;
    }

    public final Intent resolveRestartIntent() {
        Intent intent = this.intent;
        if (intent != null) {
            return intent;
        }
        if (this.useLaunchFallback) {
            Context context = this.context;
            Intent launchIntentForPackage2 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntentForPackage2 == null) {
                return null;
            }
            // Clearing the package and adding NEW_TASK with RESET_TASK_IF_NEEDED lets a
            // non-activity context start the intent and bring the app's task up from its root.
            launchIntentForPackage2.setPackage(null);
            launchIntentForPackage2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            return launchIntentForPackage2;
        }
        return null;
    }
}
