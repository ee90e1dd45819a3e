/*
 * Supplies the display's logical density scale factor, read from the window manager's metrics on
 * every call; by Android's definition it is 2.0 on a 320 dpi screen.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DensityProvider(
    private val provider: WindowManager
) : () -> Float {

    override fun invoke(): Float {
        return provider.density()
    }

    private fun WindowManager.density(): Float {
        return WindowManager.metricsOf(this).density
    }
}
