/*
 * Creates keys for three numbered fields; only attributes is kept as a constant.
 */
package unnamed;

public abstract class TraceFieldKeys {
    public static final jk0 ATTRIBUTES_KEY = jk0.a(1, 10, "attributes");
    static {
        jk0.a(2, 16, "droppedAttributesCount");
        jk0.a(3, 26, "entityRefs");
    }
}
