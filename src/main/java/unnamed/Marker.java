/*
 * An annotation type with no members, so it can only mark code.
 */
package unnamed;

public @interface Marker {

}
