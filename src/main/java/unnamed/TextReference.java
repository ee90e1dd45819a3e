/*
 * Node of type "tref" that keeps a reference id and returns its parent from c.
 */
package unnamed;

public final class TextReference extends qja implements pja {
    public String refId;
    public oja parent;

    @Override
    public final oja c() {
        return this.parent;
    }

    @Override
    public final String o() {
        return "tref";
    }
}
