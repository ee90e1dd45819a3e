/*
 * Pointer-input handler that runs a GestureCoroutine over the pointer scope. onDragStart is wired
 * through a SuspendInvokeLambda bound to the coroutine scope, and onDragEnd through a
 * ViewBindingLambda. invoke follows the coroutine convention: it passes through the suspended
 * marker, or returns Unit once the work finishes.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;

public final class SuspendingPointerHandler implements PointerInputEventHandler {
    public final CoroutineScope scope;

    public final ValueSink onDragStart;

    public final ValueSink onDragEnd;

    public SuspendingPointerHandler(CoroutineScope scope, ValueSink onDragStart, ValueSink onDragEnd) {
        this.scope = scope;
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
    }

    @Override
    public Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        GestureSettings settings = GestureDefaults.settings;
        Object result = CoroutineScopeFactory.runScoped(
                new GestureCoroutine(
                        pointerScope,
                        new SuspendInvokeLambda(scope, onDragStart, null),
                        new ViewBindingLambda(onDragEnd, 26),
                        new PointerInputWrapper(pointerScope),
                        null
                ),
                continuation
        );
        // COROUTINE_SUSPENDED means the work will resume continuation later, so this marker must
        // be returned unchanged rather than replaced with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
