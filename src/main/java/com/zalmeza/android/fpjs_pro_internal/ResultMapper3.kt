/*
 * Turns a ProbeResult into a MappedResult tagged with label. A success holding a non-null Boolean
 * becomes CollectedValues, and everything else becomes an ErrorResult.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.CommonHelpers

object ResultMapper3 {
    @JvmField
    val label = StringTable.Entries.instance.resolve()

    init {
        // Integrity guard: class initialization fails when the check yields 0
        if (CommonHelpers.combine(0, -48, 1, 2) == 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun mapToResult(result: ProbeResult): MappedResult {
        return if (result is ProbeSuccess<*>) {
            val v = result.value as Boolean?
            if (v != null) CollectedValues(v, label) else ErrorResult(label, null, errorStatus = ErrorStatus.Reason.CommonError.instance)
        } else if (result is ProbeFailure) {
            val reason = result.error as Throwable
            // An error that is a Hasher, or whose direct cause is one, gives NetworkError; only
            // one level of cause is checked. Any other throwable gives CommonError, as does a
            // success holding null.
            if (reason is Hasher || reason.cause is Hasher) {
                ErrorResult(label, null, errorStatus = ErrorStatus.Reason.NetworkError.instance)
            } else {
                ErrorResult(label, null, errorStatus = ErrorStatus.Reason.CommonError.instance)
            }
        } else throw NoWhenBranchMatchedException()
    }
}
