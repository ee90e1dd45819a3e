/*
 * Supplies filesystem statistics for the external cache directory as a no-argument function,
 * returning null when these are not available.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.Environment
import android.os.StatFs

import kotlin.jvm.functions.Function0

internal class ExternalStatFsLambda(private val context: Context) : Function0<StatFs?> {
    override fun invoke(): StatFs? {
        return getExternalStatFs()
    }

    private fun getExternalStatFs(): StatFs? {
        var statFs: StatFs? = null
        // Only the mounted states, writable or read-only, are considered; any other storage state
        // yields null.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED || Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED_READ_ONLY) {
            // The directory must exist and be readable, and failures reading it or building StatFs
            // are turned into null instead of being thrown.
            statFs = context.runCatching { externalCacheDir }.getOrNull()?.takeIf {
                it.exists() && it.canRead()
            }?.let {
                runCatching { StatFs(it.absolutePath) }.getOrNull()
            }
        }
        return statFs
    }
}
