/*
 * Base type whose instances are serialized through DurationSerializer. Its static block builds a
 * series of unit values and keeps DAY as a one-day value, and withCount formats a unit label with
 * its count.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@SerializedWith(with = DurationSerializer.class)
public abstract class TimeUnitValue {

    @NotNull
    public static final TimeUnitCompanion Companion = new TimeUnitCompanion();
    public static final DaysValue DAY;

    static {
        new DurationBuilder(1L).times(1000).times(1000).times(1000).times(60).times(60);
        DAY = new DaysValue(1);
        new DaysValue(7);
        new TimeValue(1);
        // Each product is checked to fit into an int
        long longValue = 1 * 3L;
        int intValue = (int) longValue;
        // Narrowing to int must not change the value, or ArithmeticException aborts class
        // initialization. For example, 12 * 100 = 1200 fits, so the check passes.
        if (longValue != intValue) {
            throw new ArithmeticException();
        }
        new TimeValue(intValue);
        long longValue2 = 1 * 12L;
        int intValue2 = (int) longValue2;
        if (longValue2 != intValue2) {
            throw new ArithmeticException();
        }
        new TimeValue(intValue2);
        long longValue3 = intValue2 * 100L;
        int intValue3 = (int) longValue3;
        if (longValue3 != intValue3) {
            throw new ArithmeticException();
        }
        new TimeValue(intValue3);
    }

    /**
     * A count of 1 returns the unit alone; any other count is added in front with a hyphen. For
     * example, (3, "day") gives "3-day" and 0 gives "0-day".
     */
    public static String withCount(int count, String unit) {
        if (count == 1) {
            return unit;
        }
        return count + "-" + unit;
    }
}
