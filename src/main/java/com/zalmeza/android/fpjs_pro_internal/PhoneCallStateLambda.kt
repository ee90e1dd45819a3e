/*
 * Reports whether a phone call is in progress, as a Result that fails with a MemoryUsage value. It
 * gives PermissionDenied when ul.d's result for READ_PHONE_STATE is not PERMISSION_GRANTED, and
 * ApiIsAbsent when there is no telephonyManager.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager
import unnamed.ul

private class PhoneCallStateLambda(private val host: CounterSource) : () -> Result<Boolean, MemoryUsage> {

    fun getPhoneCallState(): Result<Boolean, MemoryUsage> {
        val accessState: Int = ul.d(
            host.context,
            "android.permission.READ_PHONE_STATE"
        )
        if (accessState != PackageManager.PERMISSION_GRANTED) {
            return Failure(MemoryUsage.PermissionDenied)
        }

        val manager = host.telephonyManager
        return if (manager != null) {
            Success(manager.isInCall())
        } else {
            Failure(MemoryUsage.ApiIsAbsent)
        }
    }

    override fun invoke(): Result<Boolean, MemoryUsage> = getPhoneCallState()

}
