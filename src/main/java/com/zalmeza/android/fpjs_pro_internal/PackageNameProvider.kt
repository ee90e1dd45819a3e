/*
 * Returns the package name from the app's application info; the timeout context passed in is never
 * read.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class PackageNameProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, String> {

    override fun invoke(context: SafeWithTimeoutProContext): String = appContext.applicationInfo.packageName
}
