/*
 * Immutable pairing of a name with a boolean value, used as a SectionState.
 */
package unnamed;

public final class TaggedFlag implements SectionState {
    public final String name;
    public final boolean value;

    public TaggedFlag(String name, boolean value) {
        this.name = name;
        this.value = value;
    }
}
