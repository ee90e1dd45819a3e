/*
 * Creates ViewModel instances through a public no-argument constructor, compares values with null
 * handling, and rethrows checked exceptions as unchecked.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

public abstract class ReflectionUtils {
    public static final ObjectPool SMALL_POOL = new ObjectPool(3);
    public static final ObjectPool LARGE_POOL = new ObjectPool(4);

    /**
     * A lookup failure, a non-public constructor, and access or instantiation errors are reported
     * through ThrowUtils, and null is returned if that call returns. An exception thrown by the
     * constructor itself is rethrown still wrapped in InvocationTargetException.
     */
    public static androidx.lifecycle.ViewModel instantiate(Class cls) {
        Constructor<?> declaredConstructor;
        try {
            declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
        } catch (NoSuchMethodException e) {
            ThrowUtils.failWithCause("Cannot create an instance of ", cls, e);
            return null;
        }
        if (!Modifier.isPublic(declaredConstructor.getModifiers())) {
            ThrowUtils.report("Cannot create an instance of " + cls);
            return null;
        }
        try {
            return (androidx.lifecycle.ViewModel) declaredConstructor.newInstance(new Object[0]);
        } catch (IllegalAccessException e2) {
            ThrowUtils.failWithCause("Cannot create an instance of ", cls, e2);
            return null;
        } catch (InstantiationException e3) {
            ThrowUtils.failWithCause("Cannot create an instance of ", cls, e3);
            return null;
        } catch (InvocationTargetException e4) {
            throw rethrow(e4);
        }
    }

    /**
     * Two nulls are equal; a null and a non-null are not.
     */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so any Throwable passes through; the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
