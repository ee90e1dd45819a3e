/*
 * Holds a companion instance and a lazily created value made by a SwitchingInitializer with
 * argument 2, using the PUBLICATION mode.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

@SerializeWith
public abstract class LazyServiceHolder {
    @NotNull
    public static final LazyServiceHolderCompanion Companion = new LazyServiceHolderCompanion();
    public static final Lazy cachedSerializerDelegate = LazyKt.a(LazyMode.PUBLICATION, new SwitchingInitializer(2));
}
