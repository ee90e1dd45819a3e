/*
 * Each call reads one global setting through the source's content resolver and returns its string.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.provider.Settings

/**
 * Reads a global setting string.
 */
internal class GlobalSettingReader(
    private val resolver: SettingsSource,
) : (() -> String) by ({
    Settings.Global.getString(resolver.contentResolver, fQ24217.xd.e.vD14832N6715())
})
