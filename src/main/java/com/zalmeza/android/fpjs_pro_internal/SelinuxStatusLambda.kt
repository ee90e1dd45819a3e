/*
 * Reads the SELinux status through the native source from uidProvider and returns it as an Int, or
 * null.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.functions.Function0

import unnamed.ErrorReporter

class SelinuxStatusLambda(private val uidProvider: UidProvider):Function0<Int?> {
    override fun invoke(): Int? {
        return getSelinuxStatus()
    }

    private fun getSelinuxStatus(): Int? {
        val selinuxGetter = uidProvider.source
        // Without the native library a Hasher is thrown, which ResultMapper maps to a network
        // error.
        if (!NativeLibraryHolder.isNativeLoaded()) throw Hasher()
        // A null reading is reported and yields null.
        return selinuxGetter.readSelinuxStatus()?.toInt() ?: run {
            ErrorReporter.report("SELinux status unavailable")
            null
        }
    }
}
