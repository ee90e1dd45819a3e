/*
 * Supplies the platform ActivityManager on demand by looking up the activity system service from
 * the held Context on every call.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.Context

internal class ActivityManagerProvider2(private val context: Context) : () -> ActivityManager {

    override fun invoke(): ActivityManager {
        return context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }
}
