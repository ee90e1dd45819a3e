package unnamed;

public final class FieldIndex {

	public final int value;

	public FieldIndex(int value) {
		this.value = value;
	}

	/**
	 * Always throws UnknownFieldException with a message built from the index; it never returns normally.
	 */
	public static final void throwUnknownField(int index) {
		throw new kotlinx.serialization.UnknownFieldException(CurrencyFormatter.appendInt(index, "An unknown field for index "));
	}
}
