/*
 * Reports the current display width in pixels by reading widthPixels from the DisplayMetrics that
 * host returns each time it is invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DisplayWidthLambda(val host: DisplayProvider) : () -> Int {
    override fun invoke(): Int {
        return host.getDisplayMetrics().widthPixels
    }
}
