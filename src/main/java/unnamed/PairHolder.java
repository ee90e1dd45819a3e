/*
 * Keeps two value slots and a marker together in one array, with the marker also held in its own
 * field.
 */
package unnamed;

public final class PairHolder {
	public final Object[] delegate;
	public final Object marker;

	public PairHolder(ValueSlot left, ValueSlot right, Object marker) {
		delegate = new Object[]{left, right, marker};
		this.marker = marker;
	}
}
