/*
 * Builds one shared DigitCountedValue over the day-of-month property in the static initializer.
 * The day-of-week and field name lookups run during class loading, and their results are
 * discarded.
 */
package unnamed;

public abstract class DefaultConfigHolder {
    public static final DigitCountedValue defaultConfig;

    static {
        PropertyAccessor accessor = new PropertyAccessor(DayOfMonthProperty.DAY_OF_MONTH);
        defaultConfig = new DigitCountedValue(accessor, 31, null, 56);
        DayOfWeekProperty.DAY_OF_WEEK.getName();
        DateFieldProperty.FIELD.getName();
    }
}
