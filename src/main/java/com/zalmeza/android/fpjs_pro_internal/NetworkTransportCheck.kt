package com.zalmeza.android.fpjs_pro_internal

import android.net.NetworkCapabilities
import unnamed.ul

/**
 * Tells whether any of the available networks has VPN transport.
 * Fails when the network state permission is not granted.
 */
internal class NetworkTransportCheck(
    private val owner: ContextHolder,
) : (() -> Result2<Boolean, CachedUptimeClock>) by ({
    /**
     * Any nonzero result counts as not granted; the check then fails with NetworkError without
     * querying the connectivity manager.
     */
    if (ul.d(owner.context, "android.permission.ACCESS_NETWORK_STATE") != 0) {
        Failure(CachedUptimeClock.NetworkError)
    } else {

        val connectivityManager = owner.connectivityManager()
        val availableNetworks = connectivityManager.allNetworks

        // Networks whose capabilities come back null are dropped, so having no usable network
        // gives Success(false) rather than a failure.
        val networkCapabilitiesSet = availableNetworks
            .filterNotNull()
            .map { network ->
                owner.connectivityManager().getNetworkCapabilities(network)
            }
            .filterNotNull()

        Success(networkCapabilitiesSet.any { capabilities ->
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        })
    }
})
