/*
 * Returns the ValueSerializer held by SerializerHolder's delegate, casting it on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerAccessor {
    @NotNull
    public final ValueSerializer serializer() {
        return (ValueSerializer) SerializerHolder.$cachedSerializer$delegate.getValue();
    }
}
