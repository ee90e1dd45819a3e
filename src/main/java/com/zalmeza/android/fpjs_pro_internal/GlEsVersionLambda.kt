/*
 * Supplies the OpenGL ES version string by casting the holder's activityManager to ActivityManager
 * and reading its device configuration info.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager

private class GlEsVersionLambda(private val holder: InputManagerHolder) : () -> String {

    fun getGlEsVersion(): String {
        val activityManager = holder.run { activityManager } as ActivityManager
        val configurationInfo = activityManager.deviceConfigurationInfo
        return configurationInfo.glEsVersion
    }

    override fun invoke(): String = getGlEsVersion()

}
