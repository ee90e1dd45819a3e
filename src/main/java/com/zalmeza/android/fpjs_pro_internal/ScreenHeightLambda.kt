/*
 * Returns the host's display height in pixels; the companion separately keeps a shared call
 * counter and a cached heap total.
 */
package com.zalmeza.android.fpjs_pro_internal

private class ScreenHeightLambda(private val host: DisplayProvider) : () -> Int {

    fun getScreenHeight(): Int {
        return host.run { displayMetrics }.heightPixels
    }

    override fun invoke(): Int = getScreenHeight()

    companion object {
        private var counter: Int = 0
        private var lastValue: Int = 0

        // Re-reads the total heap size once every 5821331 calls
        @JvmStatic
        fun acquireHeapMetric(): Int {
            val c = counter
            counter = c + 1
            // Refreshes when c is 0, 5821331, 11642662 and so on; every other call returns the
            // cached value.
            if (c % 5821331 == 0) {
                lastValue = Runtime.getRuntime().totalMemory().toInt()
            }
            return lastValue
        }
    }
}
