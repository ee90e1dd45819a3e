/*
 * Four singleton scan states, each mapped by StateCodes to an integer code.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class ScanState {
    object Idle : ScanState()
    object Paused : ScanState()
    object Running : ScanState()
    object Finished : ScanState()
}
