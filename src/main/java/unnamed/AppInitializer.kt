/*
 * Starts a shared initialization and chooses the app id to use. initialize locks on provider.a so
 * that concurrent callers reuse the future held in provider.b. It builds and stores a new chain
 * only when that field is null, and each call wraps the result in a final q3e.h step.
 * resolveAppConfig takes the explicit id first, then the options' appId entry, then a GT_APP_ID
 * lookup.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.google.common.util.concurrent.ListenableFuture

object AppInitializer {
    @JvmStatic
    fun initialize(context: Context): sv1 {
        val provider = qk9.b.a
        val future: ListenableFuture<*>? = synchronized(provider.a) {
            // This runs on every call, even when a pending future is reused; below API 34 the
            // argument is 0.
            provider.e = p07.a(if (Build.VERSION.SDK_INT >= 34) h6.l(context) else 0)
            var pending: ListenableFuture<*>? = provider.b
            if (pending == null) {
                val setup = wn1(context, null)
                val previous = provider.c
                val chained = if (previous is hy4) previous else hy4(previous)
                val configured = q3e.h(chained, ad4(q55(setup, 18), 25), idf.a())
                val initialized = q3e.h(configured, e88(ad4(hg(provider, setup, context), 26), 25), idf.a())
                provider.b = initialized
                q3e.a(initialized, wb5(provider, 4), idf.a())
                pending = q3e.f(initialized)
            }
            pending
        }
        return q3e.h(future, e88(wj9(ps7(10)), 25), idf.a())
    }

    @JvmStatic
    fun resolveAppConfig(optionsAppId: String?, options: ub2, googleServicesValues: ju5): k10 = when {
        // For example, id "a" with options appId "a" gives a false second flag, while a missing or
        // different appId gives true.
        optionsAppId != null -> k10(optionsAppId, !(options.c_3.containsKey("appId") && options.appId == optionsAppId), false)
        options.c_3.containsKey("appId") -> k10(options.appId, false, false)
        else -> {
            vrf.a("GT_APP_ID", googleServicesValues)?.let { k10(it, true, false) } ?: k10(
                null,
                false,
                true
            )
        }
    }

}
