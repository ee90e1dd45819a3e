package unnamed;

public final class PairHolder {
	public final MultiTypeHolder delegate;
	public final Object marker;

	public PairHolder(ValueSlot left, ValueSlot right, Object marker) {
		// The marker is kept here and is also handed to the delegate.
		delegate = new MultiTypeHolder(left, right, marker, 7);
		this.marker = marker;
	}
}
