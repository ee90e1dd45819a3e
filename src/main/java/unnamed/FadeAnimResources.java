/*
 * Holds two fixed integer resource ids for fade-in and fade-out animations, and the private
 * constructor prevents instances.
 */
package unnamed;

public final class FadeAnimResources {
    public static final int onesignal_fade_in;
    public static final int onesignal_fade_out;

    static {
        onesignal_fade_in = 2130772054;
        onesignal_fade_out = 2130772055;
    }

    private FadeAnimResources() {
    }
}
