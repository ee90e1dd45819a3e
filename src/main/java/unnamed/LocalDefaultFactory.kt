/*
 * Produces the default value for one of many no-argument providers and picks the value with an
 * integer variant in one when expression. Each companion constant is a shared instance fixed to
 * one variant, so callers pick a default by choosing a constant rather than a number. Most
 * variants return constants such as false, null, 0.0f or Unit, while others build a fresh object
 * on each call.
 */
package unnamed

import android.graphics.PathMeasure
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import kotlin.jvm.internal.Lambda

/** Supplies a default value; [variant] selects which one. */
class LocalDefaultFactory(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), () -> Any? {

    /**
     * Variants 0, 8, 10, 12 and 20 all give false, and 1, 2 and 15 to 17 give null.
     */
    override fun invoke(): Any? = when (variant) {
        0 -> false
        1, 2 -> null
        // Variants 3 to 6 pass a provider name to CompositionLocalErrors.noLocalProvidedFor and
        // return whatever it returns.
        3 -> CompositionLocalErrors.noLocalProvidedFor("LocalTextToolbar")
        4 -> CompositionLocalErrors.noLocalProvidedFor("LocalUriHandler")
        5 -> CompositionLocalErrors.noLocalProvidedFor("LocalViewConfiguration")
        6 -> CompositionLocalErrors.noLocalProvidedFor("LocalWindowInfo")
        // Each call creates a new Handler bound to the main looper.
        7 -> Handler(Looper.getMainLooper())
        8 -> false
        9 -> {
            // Reflective access to the served view fields; falls back when they are missing.
            try {
                // getDeclaredField throws NoSuchFieldException if any of the three fields is
                // absent, which sends the result to NoServedViewAccessor.
                val servedViewField = InputMethodManager::class.java.getDeclaredField("mServedView")
                servedViewField.isAccessible = true
                val nextServedViewField = InputMethodManager::class.java.getDeclaredField("mNextServedView")
                nextServedViewField.isAccessible = true
                val handlerField = InputMethodManager::class.java.getDeclaredField("mH")
                handlerField.isAccessible = true
                ReflectiveServedViewAccessor(handlerField, servedViewField, nextServedViewField)
            } catch (e: NoSuchFieldException) {
                NoServedViewAccessor
            }
        }
        10 -> false
        11 -> IntValueHolder(3)
        12 -> false
        // This is the negation of the platform check, so a supported platform yields false.
        13 -> !PlatformChecks.isSupported()
        14 -> PathMeasureWrapper(PathMeasure())
        15, 16, 17 -> null
        18 -> 0.0f
        19 -> 0.0f
        20 -> false
        21 -> Unit
        // Variant 23 and any value not listed above end up here.
        22 -> DefaultLocalValue()
        else -> FallbackLocalValue()
    }

    companion object {
        /**
         * Every constant uses arity 0 to match the no-argument invoke, and each one takes the
         * variant shown.
         */
        @JvmField val FALSE_DEFAULT = LocalDefaultFactory(0, 0)
        @JvmField val NULL_DEFAULT = LocalDefaultFactory(0, 1)
        @JvmField val NULL_DEFAULT_2 = LocalDefaultFactory(0, 2)
        @JvmField val TEXT_TOOLBAR_MISSING = LocalDefaultFactory(0, 3)
        @JvmField val URI_HANDLER_MISSING = LocalDefaultFactory(0, 4)
        @JvmField val VIEW_CONFIGURATION_MISSING = LocalDefaultFactory(0, 5)
        @JvmField val WINDOW_INFO_MISSING = LocalDefaultFactory(0, 6)
        @JvmField val MAIN_HANDLER = LocalDefaultFactory(0, 7)
        @JvmField val FALSE_DEFAULT_2 = LocalDefaultFactory(0, 8)
        @JvmField val SERVED_VIEW_ACCESSOR = LocalDefaultFactory(0, 9)
        @JvmField val FALSE_DEFAULT_3 = LocalDefaultFactory(0, 10)
        @JvmField val INT_HOLDER = LocalDefaultFactory(0, 11)
        @JvmField val FALSE_DEFAULT_4 = LocalDefaultFactory(0, 12)
        @JvmField val NOT_SUPPORTED_FLAG = LocalDefaultFactory(0, 13)
        @JvmField val PATH_MEASURE = LocalDefaultFactory(0, 14)
        @JvmField val NULL_DEFAULT_3 = LocalDefaultFactory(0, 15)
        @JvmField val NULL_DEFAULT_4 = LocalDefaultFactory(0, 16)
        @JvmField val NULL_DEFAULT_5 = LocalDefaultFactory(0, 17)
        @JvmField val ZERO_FLOAT = LocalDefaultFactory(0, 18)
        @JvmField val ZERO_FLOAT_2 = LocalDefaultFactory(0, 19)
        @JvmField val FALSE_DEFAULT_5 = LocalDefaultFactory(0, 20)
        @JvmField val UNIT_DEFAULT = LocalDefaultFactory(0, 21)
        @JvmField val DEFAULT_LOCAL_VALUE = LocalDefaultFactory(0, 22)
        @JvmField val FALLBACK_LOCAL_VALUE = LocalDefaultFactory(0, 23)
    }
}
