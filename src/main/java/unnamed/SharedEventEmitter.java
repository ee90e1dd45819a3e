package unnamed;

import kotlin.Unit;

/**
 * Wraps a shared flow created with arguments 16, 1 and DROP_OLDEST, and emits AnimationSpecHolder
 * values into it.
 */
public final class SharedEventEmitter implements FontFamily {
    public final BaseRingBuffer sharedFlow = SharedFlowFactory.create(16, 1, DropOldestBufferOverflow.DROP_OLDEST);

    public final Object emit(AnimationSpecHolder animationSpecHolder, Continuation3 continuation3) {
        Object object = sharedFlow.emit(animationSpecHolder, continuation3);
        // A suspended emit returns the suspension marker to the caller; a completed one yields
        // Unit.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }

    public final boolean tryEmit(AnimationSpecHolder animationSpecHolder) {
        // Never suspends; returns whether the flow accepted the value.
        return sharedFlow.tryEmit(animationSpecHolder);
    }
}
