/*
 * Turns a collected state into a signal result that carries sourceTag. On success, each display
 * entry becomes an attribute map with three keyed values. Each value comes from reflectively
 * calling a no-argument method on that entry, which ReflectionCache resolves from its cache first
 * and loads only on a miss. A setPivotYN16904 state yields an error result with the default
 * failure reason. Any other state triggers CompatUtils.onUnmatchedBranch and returns null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.math.sign
import unnamed.AttributeMaps
import unnamed.CompatUtils

object ReflectiveFieldReader {
    /**
     * Decoded once when the object initializes, so every result returned by doBlock shares the
     * same tag.
     */
    @JvmField
    val sourceTag: String = StringTable.SourceTag.entry.decode()

    /**
     * Converts a collected state into a signal result tagged with [sourceTag].
     */
    @JvmStatic
    fun doBlock(result: CollectedState): Result2? {
        // One attribute map is built per display entry, so the output list keeps the input's
        // length and order.
        if (result is SuccessState) {
            return SignalSuccess(
                data = result.displays.map { signal ->
                    AttributeMaps.of(
                        Pair(
                            StringTable.PivotYKey.entry.decode(),
                            invokeNoArg(signal) {
                                // The cache is consulted by id first. On a miss, load receives the
                                // computed arguments, a method name and an empty parameter-type
                                // array, which matches the argument-free call made by invokeNoArg.
                                ReflectionCache.cached(2065643469)
                                    ?: ReflectionCache.load(
                                        414 - Color.blue(0),
                                        51 - (Process.myTid() shr 22),
                                        AndroidCharacter.getMirror('0') + 19104,
                                        1016979255,
                                        "setPivotYN16904",
                                        arrayOf<Class<*>>(),
                                    )
                            },
                        ),
                        Pair(
                            StringTable.InsetRightKey.entry.decode(),
                            invokeNoArg(signal) {
                                // This follows the same cache-then-load order as the first key.
                                // The run block only reads the uptime before computing the load
                                // arguments.
                                ReflectionCache.cached(-1732498986) ?: run {
                                    val uptimeMillis = SystemClock.uptimeMillis()
                                    ReflectionCache.load(
                                        415 - uptimeMillis.compareTo(0L).sign,
                                        TextUtils.indexOf("", '0', 0) + 52,
                                        (19152 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                                        -549535444,
                                        "component9",
                                        arrayOf<Class<*>>(),
                                    )
                                }
                            },
                        ),
                        Pair(
                            StringTable.ScaledDensityKey.entry.decode(),
                            invokeNoArg(signal) {
                                // Again the cache is tried first, and the thread time is read only
                                // when a load is needed.
                                ReflectionCache.cached(-270801304) ?: run {
                                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                                    ReflectionCache.load(
                                        currentThreadTimeMillis.compareTo(-1L).sign + 413,
                                        51 - Color.argb(0, 0, 0, 0),
                                        (Color.blue(0) + 19152).toChar(),
                                        -1470558574,
                                        "D8871",
                                        arrayOf<Class<*>>(),
                                    )
                                }
                            },
                        ),
                    )
                },
                sourceTag = sourceTag,
            )
        }
        // The error result carries no throwable, only the default failure reason.
        if (result is setPivotYN16904) {
            return ErrorResult(
                sourceTag = sourceTag,
                throwable = null,
                status = SignalStatus.Failure.Reason.DEFAULT,
            )
        }
        // Reached for any state that is neither of the two handled types, and the caller receives
        // null.
        CompatUtils.onUnmatchedBranch()
        return null
    }

    // Calls a resolved no-argument method on the target; a failure is rethrown as its cause when it has one
    private inline fun invokeNoArg(target: Any?, resolve: () -> Any?): Any? =
        try {
            (resolve() as Method).invoke(target)
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions thrown by the called method, so rethrowing the cause
            // surfaces the original exception. Errors without a cause are rethrown unchanged.
            throw e.cause ?: e
        }
}
