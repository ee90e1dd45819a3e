/*
 * Immutable holder of a position, a length and an enabled flag.
 */
package unnamed;

public final class ValueTriple {

    public final int position;
    
    public final boolean enabled;
    
    public final int length;
    
    /**
     * Argument order is position, length, enabled, unlike the field order, so callers must pass
     * length second.
     */
    public ValueTriple(int position, int length, boolean enabled) {
        this.position = position;
        this.enabled = enabled;
        this.length = length;
    }
}
