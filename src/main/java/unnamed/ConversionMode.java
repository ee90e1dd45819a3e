package unnamed;

/**
 * How a tagged integer field is written on the wire; the mode a {@link ConfigOption} names.
 */
public enum ConversionMode {
    DEFAULT
}
