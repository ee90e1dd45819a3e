/*
 * Hands out the app's content resolver through two function shapes, one taking a timeout context
 * it never reads and one with no arguments, so one instance fits either expected type.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class ContentResolverProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, ContentResolver>, () -> ContentResolver {

    override fun invoke(context: SafeWithTimeoutProContext): ContentResolver = appContext.contentResolver

    override fun invoke(): ContentResolver {
        return appContext.contentResolver
    }
}
