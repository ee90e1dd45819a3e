/*
 * Returns the SIM state from the telephony manager held by telephony.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.functions.Function0

internal class SimStateLambda(private val telephony: Constants2) : Function0<Int?> {
    override fun invoke(): Int? {
        return getSimState2()
    }

    private fun getSimState2(): Int? {
        // A missing telephony manager throws NoSimException instead of returning null.
        return if (Constants2.telephonyManagerOf(telephony) != null) {
            Constants2.telephonyManagerOf(telephony)!!.simState
        } else {
            throw NoSimException()
        }
    }
}
