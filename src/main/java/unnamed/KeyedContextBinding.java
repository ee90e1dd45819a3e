/*
 * Component whose constructor only null-checks the context and the app config, throwing
 * NullPointerException for either one, and keeps neither.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class KeyedContextBinding implements ContextComponent {
    public KeyedContextBinding(@NotNull Context context, @NotNull NotificationConfig2 appConfig) {
        context.getClass();
        appConfig.getClass();
    }
}
