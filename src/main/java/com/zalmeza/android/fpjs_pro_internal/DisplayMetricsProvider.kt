/*
 * Returns the display metrics of the held context's resources each time it is invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.util.DisplayMetrics

internal class DisplayMetricsProvider(private val contextHolder: ContextHolder) : () -> DisplayMetrics {
    override fun invoke(): DisplayMetrics = contextHolder.context.resources.displayMetrics
}
