package unnamed;

public abstract class LogoutEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$LogoutTrigger;

    static {
        int[] map = new int[LogoutTrigger.values().length];
        try {
            map[LogoutTrigger.ON_LOGOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing from the enum at runtime
        }
        try {
            map[LogoutTrigger.SCHEDULED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing from the enum at runtime
        }
        // Published only once filled; ON_LOGOUT maps to 1, SCHEDULED to 2, any other constant to
        // 0.
        $SwitchMap$unnamed$LogoutTrigger = map;
    }
}
