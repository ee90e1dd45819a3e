/*
 * Each call returns a new DurationResult carrying the long currently held in the binding's
 * DurationResult; type 0 and every other type produce the same kind of copy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
	public final ValueBinding binding;

	/**
	 * Picks the branch in invoke; 0 has its own case and all other values take the default branch.
	 */
	public final int type;


	public ValueSupplier(ValueBinding valueBinding, int i) {
		this.type = i;
		this.binding = valueBinding;
	}


	@Override
	public final Object invoke() {
		switch (this.type) {
			case 0:
				long value = ((DurationResult) this.binding.getValue()).value;
				return new DurationResult(value);
			default:
				UnitSpec unitSpec = DurationUnits.unit;
				long value2 = ((DurationResult) this.binding.getValue()).value;
				return new DurationResult(value2);
		}
	}
}
