/*
 * Calls Throwable's suppressed-exception methods through Method objects held in ThrowableMethods.
 * When a method is null, it does nothing or returns an empty list. Any failure from the reflective
 * call is rethrown unchecked by sneakyThrow.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public class ThrowableReflector {
    public ThrowableReflector() {}

    public void addSuppressed(@NotNull Throwable cause, @NotNull Throwable exception) {
        try {
            Method method = ThrowableMethods.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public List getSuppressed(@NotNull Throwable exception) {
        try {
            Object[] result;
            Method method = ThrowableMethods.getSuppressedMethod;
            if (method != null) {
                // A null argument array means the call passes no arguments; a null result also
                // leads to the empty list.
                Object reflectedResult = method.invoke(exception, (Object[]) null);
                result = (Object[])reflectedResult;
                // Arrays.asList gives a fixed-size list backed by the returned array.
                if (result != null) return Arrays.asList((Throwable[])result);
            }
            return CollectionsKt.emptyList();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ThrowableReflector(int marker) {}

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and never fails at run time, so thrown leaves unwrapped. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
