package unnamed;

public final class Clock3 {

    public static final Clock3 INSTANCE = new Clock3();

    /**
     * Reads wall-clock milliseconds, so values jump if the system clock is changed.
     */
    public static Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }
}
