/*
 * Lists the placements an in-app item may take and exposes them through an entries object built
 * once from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum InAppPosition {
    ANY,
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;
    
    private static final b04 $ENTRIES = rmf.a(values());

    @NotNull
    public static b04 getEntries() {
        return $ENTRIES;
    }
}
