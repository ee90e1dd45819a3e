/*
 * Keeps the launch type and last launch version, with a shared value computed by a supplier on
 * first access.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SettingsHolder {
   public static final Lazy lazyInstance = LazyKt.lazy(new LaunchTypeSupplier());
   public LaunchType launchType;
   public String lastLaunchVersion;
}
