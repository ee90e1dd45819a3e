package com.zalmeza.android.fpjs_pro_internal

/**
 * Both states are stateless singletons, so a when over SealedState needs only these two branches.
 */
internal sealed class SealedState {
    object IdleState : SealedState()
    object LoadingState : SealedState()
}
