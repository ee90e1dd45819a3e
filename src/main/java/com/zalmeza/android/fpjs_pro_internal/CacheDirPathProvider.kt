/*
 * Returns the absolute path of the app's cache directory, read fresh on each call; the timeout
 * context argument is unused.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class CacheDirPathProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, String> {

    override fun invoke(context: SafeWithTimeoutProContext): String = appContext.cacheDir.absolutePath
}
