/*
 * Builds a lookup from vra ordinals to case numbers 1, 2 and 3 for SecureOff, SecureOn and
 * Inherit, so a switch can branch on fixed numbers.
 */
package unnamed;

public abstract class SecureModeSwitchMap {
    public static final int[] SWITCH_MAP;

    static {
        int[] ordinals = new int[vra.values().length];
        try {
            // Each store is guarded separately, so a missing constant leaves its slot at 0 without
            // stopping the others.
            ordinals[vra.SecureOff.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        try {
            ordinals[vra.SecureOn.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        try {
            ordinals[vra.Inherit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        SWITCH_MAP = ordinals;
    }
}
