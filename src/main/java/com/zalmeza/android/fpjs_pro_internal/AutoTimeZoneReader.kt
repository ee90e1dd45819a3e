/*
 * Reads the global automatic time zone setting as an integer; getInt without a default throws
 * SettingNotFoundException when the setting is absent.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.provider.Settings

internal class AutoTimeZoneReader(private val holder: ContextProvider) : () -> Int {
    override fun invoke(): Int {
        return Settings.Global.getInt(holder.contentResolver, Settings.Global.AUTO_TIME_ZONE)
    }
}
