package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager

/**
 * Fills a new [ActivityManager.MemoryInfo] from the holder's [ActivityManager];
 * it stays empty when the holder has none.
 */
internal class MemoryInfoReader(
    private val activityManagerHolder: ActivityManagerHolder,
) : (() -> ActivityManager.MemoryInfo) by ({
    val memoryInfo = ActivityManager.MemoryInfo()

    /**
     * With no ActivityManager the call is skipped, and the caller gets an unfilled MemoryInfo
     * rather than null.
     */
    activityManagerHolder.activityManager?.getMemoryInfo(memoryInfo)

    memoryInfo
})
