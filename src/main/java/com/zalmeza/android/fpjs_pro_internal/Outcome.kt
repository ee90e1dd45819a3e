/*
 * A closed set of seven singleton outcomes, so `when` checks over them can be exhaustive.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class Outcome {
    object Failure : Outcome()
    object Retry : Outcome()
    object Success : Outcome()
    object Timeout : Outcome()
    object Unknown : Outcome()
    object Skipped : Outcome()
    object Pending : Outcome()
}
