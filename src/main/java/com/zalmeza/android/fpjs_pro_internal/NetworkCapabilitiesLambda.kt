/*
 * Detects whether the active network uses a VPN transport and returns the flag as a probe success,
 * or a permission failure. It first obtains a Context through ContextHolder.dispatch, then checks
 * ACCESS_NETWORK_STATE, and only then queries the ConnectivityManager held by contextHolder.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.pm.PackageManager
import android.net.NetworkCapabilities

import kotlin.jvm.functions.Function0

import unnamed.Permissions

class NetworkCapabilitiesLambda(private val contextHolder: ContextHolder):
    Function0<ProbeResult<Boolean, VpnSignal.Error>> {
    override fun invoke(): ProbeResult<Boolean, VpnSignal.Error> {
        return getNetworkCapabilities2()
    }

    private fun getNetworkCapabilities2(): ProbeResult<Boolean, VpnSignal.Error> {
        val result: ProbeResult<Boolean, VpnSignal.Error>
        val lastKey = CallKeys.next()
        val middleKey = CallKeys.next()
        // The dispatch result is cast to Context, so any other return type throws here.
        val context = ContextHolder.dispatch(
            CallKeys.next(),
            2098626101,
            middleKey,
            -2098626101,
            CallKeys.next(),
            arrayOf<Any?>(contextHolder),
            lastKey
        ) as Context
        // The connectivity calls below require this permission, so the check returns a
        // PERMISSION_NOT_GRANTED failure before they run.
        if (Permissions.check(
                context,
                "android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) return ProbeFailure(
            VpnSignal.Error.PERMISSION_NOT_GRANTED
        )
        with(ContextHolder.connectivityManagerOf(contextHolder)!!) {
            result =
                ProbeSuccess(
                    activeNetwork?.let {
                        ContextHolder.connectivityManagerOf(contextHolder)!!.getNetworkCapabilities(it)?.hasTransport(
                            NetworkCapabilities.TRANSPORT_VPN
                        )
                    } ?: false
                )
        }
        return result
    }
}
