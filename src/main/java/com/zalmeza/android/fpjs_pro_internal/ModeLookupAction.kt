/*
 * Reports the holder's current mode as a success, or a Failure status when the holder has no info
 * at that moment.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ModeLookupAction(private val holder: ModeHolder) : () -> ProbeResult<Int, ResultStatus2.Failure> {
    override fun invoke(): ProbeResult<Int, ResultStatus2.Failure> {
       return holder.info?.let { dataSet ->
           ProbeSuccess(dataSet.mode)
       } ?: ProbeFailure(ResultStatus2.Failure)
    }
}
