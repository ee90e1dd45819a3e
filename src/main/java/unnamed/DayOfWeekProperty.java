/*
 * Singleton property reference for the dayOfWeek field of DateComponents; get and set cast their
 * target to DateComponents and read or write the value as an Integer.
 */
package unnamed;

public final class DayOfWeekProperty extends MutablePropertyRef {
    public static final DayOfWeekProperty DAY_OF_WEEK = new DayOfWeekProperty(DateComponents.class, "dayOfWeek", "getDayOfWeek()Ljava/lang/Integer;", 0);

    @Override
    public final Object get(Object target) {
        return ((DateComponents) target).getDayOfWeek();
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((DateComponents) obj).setDayOfWeek((Integer) obj2);
    }

    public DayOfWeekProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
