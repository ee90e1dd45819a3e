/*
 * Adds to HasNode a visit call that receives an ActionHost.
 */
package unnamed;

public interface NodeAcceptor extends HasNode {
    void visit(ActionHost wrapperNestedScrollNodeActionHost);
}
