/*
 * Two-state marker for whether the process is in the foreground or the background.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class ProcessInfo {
    object Foreground : ProcessInfo()
    object Background : ProcessInfo()
}
