/*
 * Returns the app context's package manager on each call; the timeout context argument is accepted
 * only to match the function type.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.pm.PackageManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class PackageManagerProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, PackageManager> {

    override fun invoke(context: SafeWithTimeoutProContext): PackageManager = appContext.packageManager
}
