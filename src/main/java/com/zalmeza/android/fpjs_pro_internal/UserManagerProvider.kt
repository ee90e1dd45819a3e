/*
 * Looks up the user service on each call and ignores the timeout context; the hard cast throws if
 * the service is missing or of another type.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.UserManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class UserManagerProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, UserManager> {

    override fun invoke(context: SafeWithTimeoutProContext): UserManager =
        appContext.getSystemService(Context.USER_SERVICE) as UserManager
}
