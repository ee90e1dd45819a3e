/*
 * Creates a Typeface from one font family object by calling, through reflection, a Typeface
 * factory that findCreateMethod looks up by name; if the call fails, the error is logged and null
 * is returned.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceApi extends ReflectiveTypefaceBase {
    @Override // unnamed.ReflectiveTypefaceBase
    public final Typeface createTypeface(Object obj) {
        try {
            // The factory takes an array of families, so the single object goes into a one-element
            // array of fontFamilyClass; an object of another type makes Array.set throw
            // IllegalArgumentException, which is not caught here.
            Object newInstance = Array.newInstance(this.fontFamilyClass, 1);
            Array.set(newInstance, 0, obj);
            // The method is static, so the receiver is null, and sans-serif is passed as the
            // default family name.
            return (Typeface) this.createFromFamiliesMethod.invoke(null, newInstance, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            Logger4.logException(e);
            return null;
        }
    }

    @Override // unnamed.ReflectiveTypefaceBase
    public final Method findCreateMethod(Class cls) throws NoSuchMethodException {
        // The parameter type is built as the array class of cls, so cls has to match the
        // fontFamilyClass used when invoking.
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance((Class<?>) cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
