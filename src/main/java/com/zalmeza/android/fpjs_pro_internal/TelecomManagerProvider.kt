/*
 * Looks up the telecom service on each call and ignores the timeout context; the safe cast gives
 * null if the service is absent or of another type.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telecom.TelecomManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class TelecomManagerProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, TelecomManager?> {

    override fun invoke(context: SafeWithTimeoutProContext): TelecomManager? =
        appContext.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
}
