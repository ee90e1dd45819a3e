/*
 * Combines a replaying flow with an emitter, adding non-suspending tryEmit and reset.
 */
package unnamed;

public interface StateFlowSink extends ReplayFlow, Emitter {
    void reset();

    boolean tryEmit(Object value);

    @Override
    Object emit(Object value, CoroutineContinuation continuation);
}
