/*
 * Fills an ActivityManager.MemoryInfo for the caller. invoke builds an ActivityManagerFetcher and
 * passes it, with fixed arguments, to a static method found through MethodCache. If the returned
 * Result yields an ActivityManager, that manager fills the info. Otherwise the MemoryInfo comes
 * back with its default field values. The fetcher gets the manager from the context that
 * MemoryInfoProvider supplies for appContext.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.Context
import android.view.ViewConfiguration
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.lang.reflect.Method

internal class MemoryInfoSupplier(private val appContext: MemoryInfoProvider) : () -> ActivityManager.MemoryInfo {

    override fun invoke(): ActivityManager.MemoryInfo {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManagerFetcher = ActivityManagerFetcher(
            appContext = appContext
        )

        // The target is looked up reflectively; the arguments follow its parameter types
        val result = try {
            val arguments = arrayOfNulls<Any>(6)
            arguments[5] = null
            arguments[4] = 7
            // The fetcher fills the Function1 slot, since it is a function from
            // SafeWithTimeoutProContext to ActivityManager.
            arguments[3] = activityManagerFetcher
            arguments[2] = false
            arguments[1] = false
            arguments[0] = 0L
            // A non-null cached method skips the lookup below.
            var method = MethodCache.cached(1664389433)
            if (method == null) {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                // Reduces the zoom controls timeout to -1, 0 or 1. A positive timeout makes the
                // first argument 788 - 1 = 787.
                val sign = if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1
                // Shifting a timeout right by 16 gives 0 for any value below 65536. In that case
                // the second argument is 52 and the third is the char with code 52278.
                method = MethodCache.resolve(
                    788 - sign,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 52,
                    ((ViewConfiguration.getTapTimeout() shr 16) + 52278).toChar(),
                    615938499,
                    "D8871",
                    arrayOf<Class<*>>(
                        java.lang.Long.TYPE,
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        Function1::class.java,
                        java.lang.Integer.TYPE,
                        Any::class.java
                    )
                )
            }
            (method as Method).invoke(null, *arguments) as Result
        } catch (e: Throwable) {
            // Reflection wraps an exception thrown by the target in InvocationTargetException.
            // Rethrowing its cause surfaces the target's own error, or the throwable itself when
            // there is no cause.
            throw e.cause ?: e
        }
        (result.valueOr(null) as ActivityManager?)?.let {
            // getMemoryInfo writes into the passed object, so the instance returned below is the
            // one that was filled.
            memoryInfo.apply { it.getMemoryInfo(this) }
        }
        return memoryInfo
    }

    /**
     * Gets the manager from appContext's context rather than from the context argument it is
     * given.
     */
    internal class ActivityManagerFetcher(
        private val appContext: MemoryInfoProvider
    ) : (SafeWithTimeoutProContext) -> ActivityManager? {

        override fun invoke(context: SafeWithTimeoutProContext): ActivityManager? {
            return fetch(context)
        }

        private fun fetch(context: SafeWithTimeoutProContext): ActivityManager? {
            val systemService = MemoryInfoProvider.contextOf(appContext).getSystemService(Context.ACTIVITY_SERVICE)
            // getSystemService can return null or an object of another type. Both become null here
            // instead of failing a cast.
            return if (systemService is ActivityManager) {
                systemService
            } else {
                null
            }
        }
    }
}
