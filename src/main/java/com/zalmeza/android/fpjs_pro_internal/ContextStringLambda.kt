/*
 * Wraps a holder as a String-returning function that throws NotAvailableException unless
 * AvailabilityCheck passes, otherwise returning the provider's defaults for the held context.
 */
package com.zalmeza.android.fpjs_pro_internal

private class ContextStringLambda(private val holder: ContextHolder) : () -> String {

    fun getIdentifier(): String {
        val provider = holder.run { provider }
        val context = holder.run { context }
        if (!AvailabilityCheck.isAvailable()) {
            throw NotAvailableException()
        }
        return provider.getDefaults(context)
    }

    override fun invoke(): String = getIdentifier()

}
