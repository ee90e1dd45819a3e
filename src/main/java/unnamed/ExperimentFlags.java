/*
 * Registers one shared boolean experiment flag under a fixed id, with false as its default value.
 */
package unnamed;

public final class ExperimentFlags {

    public static final BooleanFlag experimentFlag = FlagRegistry.shared.createFlag("45752928", false);
}
