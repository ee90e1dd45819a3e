/*
 * Looks up the system connectivity service on each call and ignores the timeout context; a null or
 * mismatched service yields null through the safe cast, not an exception.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.net.ConnectivityManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class ConnectivityManagerProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, ConnectivityManager?> {

    override fun invoke(context: SafeWithTimeoutProContext): ConnectivityManager? =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}
