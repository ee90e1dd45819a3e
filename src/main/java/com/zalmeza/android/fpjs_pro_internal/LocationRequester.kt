/*
 * Asks the location manager for one current fix from a given provider and hands the answer to the
 * callback through a CurrentLocationConsumer. The executor it runs on comes from the Context that
 * LocationHelper.dispatch returns.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.CancellationSignal
import unnamed.ContextUtil

internal class LocationRequester(
    private val runner: LocationHelper,
    private val provider: String
) : (LocationResultCallback) -> Unit {

    override fun invoke(callback: LocationResultCallback) {
        // A fresh signal for each call, shared by the request and the consumer, so each request
        // can be cancelled on its own.
        val cancellationSignal = CancellationSignal()
        LocationHelper.locationManagerOf(runner).getCurrentLocation(
            provider,
            cancellationSignal,
            ContextUtil.executorOf(
                LocationHelper.dispatch(
                    DispatchSeed.next(),
                    DispatchSeed.next(),
                    604392712,
                    DispatchSeed.next(),
                    DispatchSeed.next(),
                    arrayOf<Any?>(runner),
                    -604392711
                ) as Context
            ),
            CurrentLocationConsumer(
                callback,
                cancellationSignal
            )
        )
    }
}
