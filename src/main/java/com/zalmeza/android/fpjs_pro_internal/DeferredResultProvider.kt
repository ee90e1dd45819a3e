/*
 * Calls the source's producer on each invocation and turns its value or thrown exception into a
 * ProbeResult.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DeferredResultProvider(
    private val client: ProbeSource,
) : () -> ProbeResult<ProbeValue> {
    override fun invoke(): ProbeResult<ProbeValue> =
        runCatching { client.producer.invoke() }.toProbeResult()
}
