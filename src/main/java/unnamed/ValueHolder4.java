/*
 * Immutable holder that wraps a single Delegate reference in a final field.
 */
package unnamed;

public final class ValueHolder4 {
	public final Delegate inner;

	public ValueHolder4(Delegate inner) {
		this.inner = inner;
	}
}
