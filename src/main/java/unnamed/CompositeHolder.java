/*
 * Abstract base that combines the Contract and Capability interfaces without adding members.
 */
package unnamed;

public abstract class CompositeHolder implements Contract, Capability {
}
