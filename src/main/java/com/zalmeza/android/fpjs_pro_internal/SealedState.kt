package com.zalmeza.android.fpjs_pro_internal

/**
 * Empty is a singleton, shared by every holder of this state. All states are stateless
 * singletons, so a when over SealedState needs only these branches.
 */
sealed class SealedState {
    object Empty : SealedState()
    object IdleState : SealedState()
    object LoadingState : SealedState()
}
