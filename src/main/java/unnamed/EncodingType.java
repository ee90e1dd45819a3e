/*
 * Three encoding modes; their declaration order fixes their ordinals, 0 to 2.
 */
package unnamed;

public enum EncodingType {
    DEFAULT,
    SIGNED,
    FIXED
}
