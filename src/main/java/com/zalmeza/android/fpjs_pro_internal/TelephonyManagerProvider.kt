/*
 * Looks up the telephony service on each call, ignoring the timeout context; if no
 * TelephonyManager comes back, the safe cast yields null rather than throwing.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telephony.TelephonyManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class TelephonyManagerProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, TelephonyManager?> {

    override fun invoke(context: SafeWithTimeoutProContext): TelephonyManager? =
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
}
