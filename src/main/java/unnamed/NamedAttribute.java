/*
 * Attribute whose name and string value go straight to BaseAttribute's constructor.
 */
package unnamed;

public final class NamedAttribute extends BaseAttribute {
    public NamedAttribute(String name, String value) {
        super(name, value);
    }
}
