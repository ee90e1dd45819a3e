/*
 * Immutable range over Comparable values bounded by a lower and an upper RangeBound. apply accepts
 * a value when the lower bound reports isBelow for it and the upper bound does not. The
 * constructor rejects a range whose lower bound compares above the upper bound, and a range that
 * uses the extreme sentinels on the wrong side.
 */
package unnamed;

import java.io.Serializable;

public final class ComparableRange implements Condition, Serializable
{
	public static final int flags;
	public final RangeBound lowerBound;
	public final RangeBound upperBound;

	static {
		flags = 0;
		// Builds a range from the two extreme sentinels and discards it, which runs the
		// constructor's checks once when the class loads.
		new ComparableRange(SimpleBound.BELOW_ALL, SimpleBound.ABOVE_ALL);
	}

	public ComparableRange(RangeBound lower, RangeBound upper) {
		this.lowerBound = lower;
		this.upperBound = upper;
		if (lower.compareBound(upper) > 0 || lower == SimpleBound.ABOVE_ALL || upper == SimpleBound.BELOW_ALL) {
			StringBuilder sb = new StringBuilder(16);
			lower.appendLower(sb);
			sb.append("..");
			upper.appendUpper(sb);
			ThrowUtils.fail("Invalid range: ".concat(sb.toString()));
			// Runs only if fail returns; throwing null raises a NullPointerException, so an
			// invalid range is never constructed.
			throw null;
		}
	}

	public static ComparableRange of(Long l, Long l2) {
		return new ComparableRange(new SimpleBound(l, 2), new UpperBound(l2));
	}

	@Override
	public final boolean apply(Object obj) {
		Comparable obj2 = (Comparable) obj;
		// Forces a NullPointerException on null input before either bound is consulted.
		obj2.getClass();
		return this.lowerBound.isBelow(obj2) && !this.upperBound.isBelow(obj2);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof ComparableRange) {
			ComparableRange range = (ComparableRange) obj;
			if (this.lowerBound.equals(range.lowerBound) && this.upperBound.equals(range.upperBound)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Combines both bounds, matching equals, which compares both.
		return this.upperBound.hashCode() + (this.lowerBound.hashCode() * 31);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder(16);
		this.lowerBound.appendLower(sb);
		sb.append("..");
		this.upperBound.appendUpper(sb);
		return sb.toString();
	}
}
