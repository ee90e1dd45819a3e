/*
 * Offers a shared singleton that reads the context's current resource configuration and reduces it
 * to an int through Logger4.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class DisplayInfo {
    public static final DisplayInfo INSTANCE = new DisplayInfo();

    public final int getScreenLayout(@NotNull Context context) {
        return Logger4.fromConfiguration(context.getResources().getConfiguration());
    }
}
