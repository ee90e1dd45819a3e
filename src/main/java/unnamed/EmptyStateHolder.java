/*
 * Holds one shared SharedFlowState created by Flows.create(0).
 */
package unnamed;

public abstract class EmptyStateHolder {
    public static final SharedFlowState EMPTY_STATE = Flows.create(0);
}
