/*
 * Immutable holder pairing a name and a label with an attribute match kind.
 */
package unnamed;

public final class LookupKey2 {
    public final String name;
    public final AttributeMatchType kind;
    public final String label;

    public LookupKey2(String name, AttributeMatchType kind, String label) {
        this.name = name;
        this.kind = kind;
        this.label = label;
    }
}
