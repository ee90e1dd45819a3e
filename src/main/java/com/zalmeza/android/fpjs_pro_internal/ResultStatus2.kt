/*
 * Two-state success or failure marker; Failure serves as the error type of mode lookups.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class ResultStatus2 {
    object Success : ResultStatus2()
    object Failure : ResultStatus2()
}
