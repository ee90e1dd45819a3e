/*
 * Calls a static method named component9 through reflection and returns its Result2. The method is
 * looked up once and cached in ReflectionCache. Arguments are packed in the declared parameter
 * order long, Function0, int, Object, and a new ComponentTask(0) serves as the Function0.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

public final class ComponentInvoker {
    public final Result2 invokeComponent9() {
        try {
            ComponentTask task = new ComponentTask(0);
            try {
                Object[] args = new Object[4];
                args[3] = null;
                args[2] = 1;
                args[1] = task;
                args[0] = 0L;
                // Looks up the cached reflective method first, resolving it on a miss.
                Object cached = ReflectionCache.lookup(1944485796);
                return (Result2) ((Method) (cached == null
                        ? ReflectionCache.resolve(787 - Gravity.getAbsoluteGravity(0, 0), 51 - TextUtils.lastIndexOf("", '0', 0),
                        (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 52278), 879007582, "component9",
                        new Class[]{long.class, Function0.class, int.class, Object.class}) : cached)).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps the target's exception, so the cause is rethrown to surface
                // the real error. Errors with no cause propagate unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchecked, since the cast to T is erased at runtime.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
