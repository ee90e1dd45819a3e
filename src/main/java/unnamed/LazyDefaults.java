/*
 * Shared defaults: three values built on first access by LogMessageSupplier4 with selectors 6, 7
 * and 8, plus an EmptyConfig of four nulls made when the class loads.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyDefaults {
    public static final Lazy backportedFixes = LazyKt.lazy(new LogMessageSupplier4(6));
    public static final Lazy sdkBackedFactory = LazyKt.lazy(new LogMessageSupplier4(7));
    public static final Lazy defaultFactory = LazyKt.lazy(new LogMessageSupplier4(8));
    public static final EmptyConfig emptyConfig = new EmptyConfig(null, null, null, null);
}
