/*
 * Builds, once at class load, an array indexed by ResourceStatus ordinal that gives MISSING label
 * 1 and OUTDATED label 2.
 */
package unnamed;

// Maps ResourceStatus ordinals to switch case labels.
public abstract class ResourceStatusSwitchMap {
    public static final int[] $SwitchMap$unnamed$ResourceStatus;

    static {
        // The array is sized to all constants, so any constant not listed keeps 0, which matches
        // no case label.
        int[] map = new int[ResourceStatus.values().length];
        try {
            map[ResourceStatus.MISSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Each assignment is guarded on its own, so a constant missing at runtime leaves only its
        // own entry at 0.
        try {
            map[ResourceStatus.OUTDATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ResourceStatus = map;
    }
}
