/*
 * Adds suspending await, completed-value access and an await clause to the dispatcher.
 */
package unnamed;

public interface ResolvableSource extends CameraDispatcher {
    Object await(SuspendContinuation continuation);

    Object getCompleted();

    AwaitClause getOnAwait();
}
