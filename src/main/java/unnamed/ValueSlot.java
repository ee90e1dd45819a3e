package unnamed;

/**
 * The wire type of a map entry's key or of its value.
 */
public enum ValueSlot {
    STRING
}
