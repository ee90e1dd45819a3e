package com.zalmeza.android.fpjs_pro_internal

/**
 * Empty is a singleton, shared by every holder of this state.
 */
sealed class SealedState {
    object Empty : SealedState()
}
