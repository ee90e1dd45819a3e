/*
 * Reports whether the given location came from a mock provider, choosing the platform property by
 * API level.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.Build

import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

import kotlin.jvm.functions.Function1

internal class MockLocationLambda(private val location: Location) :
    Function1<SafeWithTimeoutProContext, Boolean> {
    override fun invoke(p1: SafeWithTimeoutProContext): Boolean {
        return isMockLocation(p1)
    }

    private fun isMockLocation(context: SafeWithTimeoutProContext): Boolean {
        // Below API 31 (S) the older isFromMockProvider property is read; from S on, isMock is
        // used.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            location.isFromMockProvider
        } else {
            location.isMock
        }
    }
}
