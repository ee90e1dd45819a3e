/*
 * Supplies the screen density in dots per inch, read from the window manager's display metrics on
 * every call.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DensityDpiProvider(
    private val provider: WindowManager
) : () -> Int {

    override fun invoke(): Int {
        return provider.dpi()
    }

    private fun WindowManager.dpi(): Int {
        return WindowManager.metricsOf(this).densityDpi
    }
}
