/*
 * Returns the shared LoginVerifySerializerImpl instance as the vp6 serializer; nothing is created
 * per call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LoginVerifySerializer {
    @NotNull
    public final vp6 serializer() {
        return LoginVerifySerializerImpl.INSTANCE;
    }
}
