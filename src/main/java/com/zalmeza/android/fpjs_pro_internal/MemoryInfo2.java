/*
 * Provides two static helpers. invoke calls a method looked up through ReflectionCache, passing
 * MemoryInfo.INSTANCE and fixed values, and returns its Result2. readFreeMemory returns a
 * free-heap figure that Runtime.freeMemory refreshes.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

public final class MemoryInfo2 {
    public static int callCount;
    public static int lastFreeMemory;

    public MemoryInfo2() {}

    public static Result2 invoke() {
        try {
            MemoryInfo provider = MemoryInfo.INSTANCE;
            try {
                // The array order must match the parameter types handed to resolve (long,
                // Function0, int, Object), so the provider occupies the Function0 slot.
                Object[] args = new Object[4];
                args[3] = null;
                args[2] = 1;
                args[1] = provider;
                args[0] = 0L;
                // The target method is resolved reflectively once and cached afterwards
                Object cached = ReflectionCache.get(1944485796);
                return (Result2) ((Method) (cached == null
                        ? ReflectionCache.resolve(ImageFormat.getBitsPerPixel(0) + 788,
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 52, (char) (Color.blue(0) + 52278),
                        879007582, "component9", new Class[]{long.class, Function0.class, int.class, Object.class}) : cached))
                        .invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException. Rethrowing its cause surfaces the original, and
                // throwables without a cause are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Samples the free heap only once every 5076830 calls and returns the cached value otherwise
    public static int readFreeMemory() {
        int count = MemoryInfo2.callCount;
        // The first call sees a count of 0 and samples the heap. Calls 1 through 5076829 return
        // the cached value, and call 5076830 samples again.
        int remainder = count % 5076830;
        MemoryInfo2.callCount = count + 1;
        if (remainder != 0) {
            return lastFreeMemory;
        }
        return lastFreeMemory = (int) Runtime.getRuntime().freeMemory();
    }

    public MemoryInfo2(int i) {}

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
