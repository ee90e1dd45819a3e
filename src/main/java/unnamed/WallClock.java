/*
 * Reads the system time in milliseconds into a new Timestamp on each call.
 */
package unnamed;

public final class WallClock {

    public static final WallClock INSTANCE = new WallClock();

    public static Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }
}
