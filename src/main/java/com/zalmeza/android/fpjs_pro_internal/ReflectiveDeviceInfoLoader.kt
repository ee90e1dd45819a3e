/*
 * Loads a DeviceInfo by invoking a static method through reflection, passing a bound reference to
 * the host's classHolder.bind among six arguments. The Method comes from MethodResolver and is
 * resolved with keys derived from ViewConfiguration when its cache has no entry. The returned
 * Outcome is unwrapped with a fallback, and companion counters here and on ReflectionHost are
 * advanced around the call.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1

internal class ReflectiveDeviceInfoLoader(
    private val host: ReflectionHost
) : () -> DeviceInfo {

    override operator fun invoke(): DeviceInfo {
        val before = primaryCounter
        secondaryCounter = ((before and 0x33) + (before or 0x33)) % 128
        val deviceInfo = callReflectively()
        val after = primaryCounter
        secondaryCounter = (((after or 0x43) shl 1) - (after xor 0x43)) % 128
        return deviceInfo
    }

    private fun callReflectively(): DeviceInfo {
        secondaryCounter = (primaryCounter + 85) % 128
        val hostCounter = ReflectionHost.readCounter
        val classHolder = host.classHolder
        ReflectionHost.writeCounter = (hostCounter + 81) % 128
        val binding = classHolder::bind
        val bindAccessLarge = try {
            // Values must match parameterTypes position by position: Long 0L, Boolean false,
            // Boolean false, Function1 binding, Int 7, Any null.
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = binding
            args[2] = false
            args[1] = false
            args[0] = 0L
            // the target method is looked up once and then taken from the cache
            var method: Any? = MethodResolver.cached(1664389433)
            if (method == null) {
                // For any value from 0 to 65535, shr 16 yields 0, which leaves classKey at 787 and
                // nameKey at 52.
                val classKey = (ViewConfiguration.getPressedStateDuration() shr 16) + 787
                val nameKey = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 52
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                // sign is -1, 0 or 1, so charKey is one of three chars, 52276 to 52278.
                val sign = if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1
                val charKey = (sign + 52277).toChar()
                val parameterTypes = arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Function1::class.java,
                    java.lang.Integer.TYPE,
                    Any::class.java
                )
                method = MethodResolver.resolve(classKey, nameKey, charKey, 615938499, "D8871", parameterTypes)
            }
            (method as Method).invoke(null, *args) as Outcome<DeviceInfo, *>
        } catch (e: Throwable) {
            // Method.invoke wraps the target's exceptions in InvocationTargetException; rethrowing
            // the cause surfaces the original exception, and other throwables pass through as they
            // are.
            throw e.cause ?: e
        }
        // The fallback handed to getOrDefault is a DeviceInfo with all three fields null.
        val deviceInfo = OutcomeDefaults.getOrDefault(bindAccessLarge, DeviceInfo(null, null, null))
        val holderCounter = ClassHolderImpl.counter
        if ((((holderCounter or 0x67) shl 1) - (holderCounter xor 0x67)) % 2 == 0) {
            throw NullPointerException()
        }
        val current = secondaryCounter
        primaryCounter = ((current xor 0x15) + ((current and 0x15) shl 1)) % 128
        return deviceInfo
    }

    companion object {
        @JvmField
        var primaryCounter = 0

        @JvmField
        var secondaryCounter = 1
    }
}
