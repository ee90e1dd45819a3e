package unnamed;

/**
 * One entry of a keyed registry, made on first lookup of its key. The generated encoders take it
 * as their encoding context.
 */
public class RegistryEntry {
    public RegistryEntry() {
    }
}
