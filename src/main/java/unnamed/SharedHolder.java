/*
 * Provides one shared instance through INSTANCE; the class declares no state or methods.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SharedHolder {
    @NotNull
    public static final SharedHolder INSTANCE = new SharedHolder();
}
